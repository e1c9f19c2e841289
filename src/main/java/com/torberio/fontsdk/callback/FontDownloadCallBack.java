package com.torberio.fontsdk.callback;

/**
 * Progress of one font download, on the main thread.
 */
public interface FontDownloadCallBack {

    /** The download started or made progress. */
    void onDownloading();

    /** The font is downloaded and installed. */
    void onDownloadSuccess();

    /** The download failed, was paused or cancelled. */
    void onDownloadFailed();
}
