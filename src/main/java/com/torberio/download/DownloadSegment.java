package com.torberio.download;

/**
 * One byte range [start, end] of a download; complete bytes of it are in the temp file.
 * Status: 0 new, 1 ready, 2 loading, 3 interrupted, 4 failed, 5 done.
 */
final class DownloadSegment {
    private final int index;
    private final int start;
    private final int end;
    /**
     * Volatile because the worker thread writes progress and status while other threads read them.
     */
    private volatile int complete;
    private final String url;
    private volatile int status;
    private final String tempPath;

    DownloadSegment(int index, int start, int end, int complete, String url, int status, String tempPath) {
        this.index = index;
        // start and end are both inclusive: start 0 and end 99 is 100 bytes, done once start +
        // complete passes 99.
        this.start = start;
        this.end = end;
        this.complete = complete;
        this.url = url;
        this.status = status;
        this.tempPath = tempPath;
    }

    int getIndex() { return index; }
    int getStart() { return start; }
    int getEnd() { return end; }
    int getComplete() { return complete; }
    void setComplete(int complete) { this.complete = complete; }
    String getUrl() { return url; }
    int getStatus() { return status; }
    void setStatus(int status) { this.status = status; }
    String getTempPath() { return tempPath; }
}
