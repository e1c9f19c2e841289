/*
 * Holds one byte range of a download: its position in the block list, inclusive start and end
 * offsets, bytes received so far, a numeric status, the source URL and a file path. PrepareTask
 * creates blocks, DownloadThread advances them and DownloadBlockDao persists them.
 */
package com.bralerix.download;

import java.io.Serializable;

final class DownloadBlock implements Serializable {
    private final int end;
    private final int index;
    /**
     * PrepareTask stores the task's temp path here, not its final save path.
     */
    private final String savePath;
    private final int start;
    /**
     * Written by the DownloadThread filling this range and read by DownloadTask2.updateProgress,
     * hence volatile; counted from start, not as a file offset.
     */
    private volatile int downloaded;
    private volatile int status;
    private final String url;

    public DownloadBlock(int index, int start, int end, int downloaded, String url, int status, String savePath) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.downloaded = downloaded;
        this.url = url;
        this.status = status;
        this.savePath = savePath;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getDownloaded() {
        return this.downloaded;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof DownloadBlock) {
            DownloadBlock block = (DownloadBlock) obj;
            // Identity is index plus URL plus savePath; progress and status are ignored, and a
            // receiver with a null url or savePath equals nothing.
            return this.url != null && this.savePath != null && this.index == block.index && this.url.equals(block.url) && this.savePath.equals(block.savePath);
        } else {
            return false;
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getSavePath() {
        return this.savePath;
    }
}
