package com.bralerix.http;

/**
 * Callbacks of a blocking download (HttpUtils.download): progress in percent, then either
 * onComplete or onError.
 */
public interface DownloadListener {
    void onProgress(int progress);

    void onComplete();

    void onError(Exception e);
}
