/*
 * Rebuilds themes saved in an older JSON form, each adding a background photo, preview image and
 * text color on top of an existing package or resource theme. fromJsonArray resolves each entry's
 * base theme through ThemeManager and builds a UserTheme on it. It keeps only entries whose photo
 * and preview files pass BitmapLoader.isValidPath and copies those entries into saveJsonArray. The
 * background bitmap is decoded on first request and held until deleteFiles.
 */
package com.bralerix.theme2;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.download.log.DebugLog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserTheme extends PackageTheme {

    /**
     * Used for non-package base themes: PackageTheme gets a null internal name, the timestamp
     * string as its apk argument and the base theme's resource id.
     */
    private UserTheme(long createTime, int resourceId) {
        super(null, String.valueOf(createTime), resourceId);
        timeStamp = createTime;
    }

    /**
     * Used for package base themes: the package name is the internal name, the timestamp string
     * the apk argument, and the style comes from the default theme.
     */
    private UserTheme(long createTime, String packageName) {
        super(packageName, String.valueOf(createTime), ThemeManager.defaultTheme.styleId);
        timeStamp = createTime;
    }

    public static List<Theme> fromJsonArray(JSONArray jsonArray, JSONArray saveJsonArray) throws JSONException {
        List<Theme> current = new LinkedList<Theme>();
        // getJSONObject sits outside the try, so an element that is not an object throws
        // JSONException out of the whole call, while errors inside the try only skip that entry.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            try {
                // themePackageName is preferred and themeChooseName is tried when it is missing or
                // empty; an entry with neither is skipped without logging.
                String packageName = jo.optString("themePackageName");
                if (TextUtils.isEmpty(packageName)) {
                    packageName = jo.optString("themeChooseName");
                }
                if (!TextUtils.isEmpty(packageName)) {
                    Theme theme = ThemeManager.getInstance().getThemeByName(packageName);
                    if (theme == null) {
                        DebugLog.log("Bad custom theme: " + packageName);
                    } else {
                        // Stored paths are relative to the app files path; a missing
                        // backGroundPhotoPath, timeStamp, previewPhotoPath or textcolor key throws
                        // and skips the entry.
                        String backPath = IMEApplication.getFilesPath()
                                + jo.getString("backGroundPhotoPath");
                        long timeStamp = jo.getLong("timeStamp");
                        String aux = jo.getString("previewPhotoPath");
                        String previewPhotoPath = IMEApplication.getFilesPath() + aux;
                        int textColor = jo.getInt("textcolor");
                        UserTheme userTheme;
                        // A package base theme is referenced by its apkPath; any other theme type
                        // is referenced by its resource id.
                        if (theme.getType() == ThemeType.PACKAGE) {
                            userTheme = new UserTheme(timeStamp, ((PackageTheme)theme).apkPath);
                        } else {
                            userTheme = new UserTheme(timeStamp, theme.getResourceId());
                        }
                        userTheme.backgroundPhotoPath = backPath;
                        userTheme.previewPhotoPath = previewPhotoPath;
                        userTheme.textColor = textColor;
                        // Only valid entries are returned and copied into saveJsonArray, so the
                        // caller ends up with a list pruned of entries whose files are gone.
                        if (userTheme.isValid()) {
                            current.add(userTheme);
                            saveJsonArray.put(jo);
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return current;
    }

    @Override
    public final int getColorAttribute(TypedArray a, String what, int index, int defaultColor) {
        // Only these two names use the user's text color; every other color comes from the base
        // theme.
        if ("SuggestionStripView_colorSuggested".equals(what)
                || "spacebar_text_color".equals(what)) {
            return textColor;
        } else {
            return super.getColorAttribute(a, what, index, defaultColor);
        }
    }

    @Override
    public final Drawable getDrawableAttribute(TypedArray a, String what, int drawableId) {
        if ("keyboard_background".equals(what)) {
            // The photo is decoded once and cached; deleteFiles clears the cache.
            if (backgroundDrawable == null) {
                backgroundDrawable =
                        new BitmapDrawable(BitmapLoader.decodeBitmap(backgroundPhotoPath));
            }
            return backgroundDrawable;
        } else {
            return super.getDrawableAttribute(a, what, drawableId);
        }
    }

    @Override
    public final int getType() {
        return ThemeType.USER;
    }

    @Override
    public final void deleteFiles() {
        // Parent cleanup runs first; the cached background is then dropped and both files deleted,
        // while the path fields keep their values.
        super.deleteFiles();
        super.clearCache();
        backgroundDrawable = null;
        String[] paths = {backgroundPhotoPath, previewPhotoPath};
        for (String p: paths) {
            if (p != null) {
                File f = new File(p);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    @Override
    public final boolean isValid() {
        // Both files are required here, unlike CustomTheme, where the background photo is
        // optional.
        return BitmapLoader.isValidPath(backgroundPhotoPath)
                && BitmapLoader.isValidPath(previewPhotoPath);
    }

    @Override
    public final Drawable getPreviewDrawable() {
        Bitmap bitmap = BitmapLoader.decodeBitmap(previewPhotoPath);
        Drawable d = new BitmapDrawable(bitmap);
        return d;
    }

    @Override
    public final String getDisplayName() {
        return null;
    }

    @Override
    public final int getTextColor() {
        return textColor;
    }

    public long timeStamp = 0;
    public String backgroundPhotoPath = null;
    public String previewPhotoPath = null;
    public int textColor;
    private Drawable backgroundDrawable;
}
