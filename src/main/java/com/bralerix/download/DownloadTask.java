/*
 * Carries a download's observable state: URL, final path, the derived temp path, total and
 * completed byte counts, a numeric status and a caller tag. Setters are package-private, so only
 * the download classes change progress, while DownloadHandler hands this object to listeners.
 */
package com.bralerix.download;

public final class DownloadTask {
    private int flag;
    private volatile int completed;
    /**
     * -1 until prepareFile stores the HTTP content length, which is itself -1 when the server
     * sends none.
     */
    private volatile int fileSize = -1;
    /**
     * Completed count at the last progress broadcast; updateProgress uses it to throttle.
     */
    private volatile int notified;
    private final String savePath;
    private volatile int status;
    private Object tag;
    private final String tempPath;
    private final String url;

    DownloadTask(int completedSize, String urlStr, String savePath, int status) {
        this.completed = completedSize;
        this.url = urlStr;
        this.savePath = savePath;
        this.status = status;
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

    public final int getCompleted() {
        return this.completed;
    }

    final void setCompleted(int completed) {
        this.completed = completed;
    }

    public final String getUrl() {
        return this.url;
    }

    final void setStatus(int status) {
        this.status = status;
    }

    public final int getPercent() {
        // Float division, so a zero size does not throw; e.g. 512 of 2048 bytes gives 25.
        return (int) ((((float) this.completed) / ((float) this.fileSize)) * 100.0f);
    }

    final void setNotified(int notified) {
        this.notified = notified;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    public final int getStatus() {
        return this.status;
    }

    final String getTempPath() {
        return this.tempPath;
    }

    public final void markFlagged() {
        this.flag = 1;
    }

    public final Object getTag() {
        return this.tag;
    }

    final int getNotified() {
        return this.notified;
    }

    @Override
    public final String toString() {
        return "LoadInfo [fileSize=" + this.fileSize + ", complete=" + this.completed + ", urlStr=" + this.url
                + ", savePath=" + this.savePath + ", status=" + this.status + ", tempPath=" + this.tempPath + "]";
    }
}
