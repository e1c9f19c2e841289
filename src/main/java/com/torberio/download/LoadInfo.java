/*
 * Holds one download's URL, save path and derived temporary path. Progress fields (status,
 * downloaded count, file size, completion value) are volatile, so a value written by one thread is
 * visible to readers on others. The setters are package-private, so only code in this package
 * updates progress, while outside callers read it and may attach a tag.
 */
package com.torberio.download;

public final class LoadInfo {

    private final String savePath;
    private final String tempPath;
    private final String url;
    private volatile int status;
    private volatile int downloaded;
    /**
     * Stays -1 until setFileSize is called, which tells readers the size is not yet known.
     */
    private volatile int fileSize = -1;
    private volatile int complete = 0;
    /**
     * Caller-owned object carried along with the download; nothing in this class reads it.
     */
    private Object tag;

    LoadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        this.status = 0;
        // The temporary path is the save path plus ".tmp", so "fonts/a.ttf" gives
        // "fonts/a.ttf.tmp".
        this.tempPath = this.savePath + ".tmp";
    }

    public final int getFileSize() {
        return this.fileSize;
    }

    final void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final int getComplete() {
        return this.complete;
    }

    final void setComplete(int complete) {
        this.complete = complete;
    }

    public final String getUrl() {
        return this.url;
    }

    final void setStatus(int status) {
        this.status = status;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    final void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public final int getStatus() {
        return this.status;
    }

    final String getTempPath() {
        return this.tempPath;
    }

    public final Object getTag() {
        return this.tag;
    }

    final int getDownloaded() {
        return this.downloaded;
    }

    @Override
    public final String toString() {
        // The downloaded count and the tag are left out of this string.
        return "LoadInfo [fileSize=" + this.fileSize + ", complete=" + this.complete + ", urlStr=" + this.url + ", savePath=" + this.savePath + ", status=" + this.status + ", tempPath=" + this.tempPath + "]";
    }
}
