package com.torberio.fontsdk.bean;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.AppConfig;

import java.io.Serializable;

/**
 * One font of the online list or of the installed fonts. Two fonts are equal when their fontIdNo
 * is, so a font is the same key in sets and maps whichever list it came from.
 */
public class Font implements Serializable {
    private int id;
    private String fontIdNo;
    private String fontName;
    private long fontSize;
    private String zipUrl;
    private String downloadUrl;
    private String backupUrl;
    private String previewUrl;
    private String packageName;
    private String userName;
    private String country;
    private String origPath;
    private String zhLocalPath;
    private String enLocalPath;
    private String thumbnailLocalPath;
    private String aliases;
    private String previewText;
    private String previewTextTtf;
    private String fontVersion;
    private String showImg;
    private String ownImg;
    private String language;
    private String category;
    private long dlDate;
    /** 2: a font pack app from the store, shown in the banner; otherwise a font file. */
    private int jumpType;
    private int sdkSupport;
    private int fontType;
    private int downloadCount;
    private int downloadType;
    private boolean hot;
    private boolean isNew;
    private boolean hasPackage;
    private boolean downloaded;

    /** 1 for an id of digits only, 2 for any other id, 0 without an id. */
    public static int lookupFontType(String fontIdNo) {
        // For example "1024" gives 1, "a1" gives 2, and null or "" gives 0.
        if (fontIdNo == null || fontIdNo.length() == 0) {
            return 0;
        }
        // matches needs the whole id to be digits, so "12a" gives 2.
        return fontIdNo.matches("\\d+") ? 1 : 2;
    }

    public final int getId() { return id; }
    public final void setId(int id) { this.id = id; }
    public final String getFontIdNo() { return fontIdNo; }
    public final String getFontId() { return fontIdNo; }
    public final void setFontIdNo(String fontIdNo) { this.fontIdNo = fontIdNo; }
    public final String getName() { return fontName; }
    /** The base name of the font's extracted files (name-zh.ttf, name-en.ttf). */
    public final String getFileName() { return fontName; }
    public final void setFontName(String fontName) { this.fontName = fontName; }
    public final long getZipSize() { return fontSize; }
    public final void setFontSize(long fontSize) { this.fontSize = fontSize; }
    public final String getZipUrl() { return zipUrl; }
    public final void setZipUrl(String zipUrl) { this.zipUrl = zipUrl; }
    public final String getDownloadUrl() { return downloadUrl; }
    public final void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public final String getBackupUrl() { return backupUrl; }
    public final String getPreviewUrl() { return previewUrl; }
    public final String getPreview() { return previewUrl; }
    /** The preview typeface comes from the preview zip. */
    public final String getThumbnailUrl() { return previewUrl; }
    public final void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public final String getPackageName() { return packageName; }
    public final void setPackageName(String packageName) { this.packageName = packageName; }
    public final String getUserName() { return userName; }
    public final void setUserName(String userName) { this.userName = userName; }
    public final String getCountry() { return country; }
    public final void setCountry(String country) { this.country = country; }
    public final String getOrigPath() { return origPath; }
    public final void setOrigPath(String origPath) { this.origPath = origPath; }
    public final String getZhLocalPath() { return zhLocalPath; }
    public final void setZhLocalPath(String zhLocalPath) { this.zhLocalPath = zhLocalPath; }
    public final String getEnLocalPath() { return enLocalPath; }
    public final void setEnLocalPath(String enLocalPath) { this.enLocalPath = enLocalPath; }
    public final String getThumbnailLocalPath() { return thumbnailLocalPath; }
    public final String getThumbnailPath() { return thumbnailLocalPath; }
    public final void setThumbnailLocalPath(String thumbnailLocalPath) { this.thumbnailLocalPath = thumbnailLocalPath; }
    public final String getAliases() { return aliases; }
    public final void setAliases(String aliases) { this.aliases = aliases; }
    public final void setPreviewText(String previewText) { this.previewText = previewText; }
    public final String getPreviewTextTtf() { return previewTextTtf; }
    public final void setPreviewTextTtf(String previewTextTtf) { this.previewTextTtf = previewTextTtf; }
    public final void setFontVersion(String fontVersion) { this.fontVersion = fontVersion; }
    /** The banner picture of a banner font. */
    public final String getShowImg() { return showImg; }
    public final void setShowImg(String showImg) { this.showImg = showImg; }
    public final void setOwnImg(String ownImg) { this.ownImg = ownImg; }
    public final void setLanguage(String language) { this.language = language; }
    /** The category the font was listed under. */
    public final Object getCategoryId() { return category; }
    public final void setCategory(String category) { this.category = category; }
    public final long getDlDate() { return dlDate; }
    public final void setDlDate(long dlDate) { this.dlDate = dlDate; }
    public final void setDownloadDate(long downloadDate) { this.dlDate = downloadDate; }
    public final int getJumpType() { return jumpType; }
    /**
     * The same value as getJumpType.
     */
    public final int getSourceType() { return jumpType; }
    public final void setJumpType(int jumpType) { this.jumpType = jumpType; }
    public final int getFtSdkSupport() { return sdkSupport; }
    public final void setSdkSupport(int sdkSupport) { this.sdkSupport = sdkSupport; }
    public final void setFontType(int fontType) { this.fontType = fontType; }
    public final void setDownloadCount(int downloadCount) { this.downloadCount = downloadCount; }
    public final void setDownloadType(int downloadType) { this.downloadType = downloadType; }
    public final boolean isHot() { return hot; }
    public final void setHot(boolean hot) { this.hot = hot; }
    public final boolean isNew() { return isNew; }
    public final void setNew(boolean isNew) { this.isNew = isNew; }
    public final void setHasPackage(boolean hasPackage) { this.hasPackage = hasPackage; }
    public final boolean isDownloaded() { return downloaded; }
    public final void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }

    /** A font with a file to download. */
    public final boolean isDownloadable() {
        // An empty URL counts as nothing to download.
        return downloadUrl != null && downloadUrl.length() != 0;
    }

    /** The store page of the font's pack app (what a banner font opens). */
    public final String getLinkUrl() {
        // A null package name gives null, and a value that already starts with "http" is returned
        // as it is. Otherwise "com.x" becomes the store page URL for id com.x.
        if (packageName == null || packageName.startsWith("http")) {
            return packageName;
        }
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /** Where the downloaded zip (or, in download mode 2, the apk) is kept. */
    public final String getZipPath() {
        // The file is named by the md5 of zipUrl, not the font id, so fonts sharing a zipUrl share
        // a file. fontDir is joined without a separator and must end with one.
        return AppConfig.fontDir + FontDownloadTask.md5(zipUrl) + ".zip";
    }

    /**
     * Same hash as getZipPath, so a font's zip and apk differ only in extension.
     */
    public final String getApkPath() {
        return AppConfig.fontDir + FontDownloadTask.md5(zipUrl) + ".apk";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Font)) {
            return false;
        }
        Font other = (Font) o;
        // Only fontIdNo counts, and two fonts without an id are equal to each other.
        return fontIdNo == null ? other.fontIdNo == null : fontIdNo.equals(other.fontIdNo);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals. A font without an id hashes to 0.
        return fontIdNo == null ? 0 : fontIdNo.hashCode();
    }
}
