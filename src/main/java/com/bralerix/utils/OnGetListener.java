package com.bralerix.utils;

/**
 * Callbacks of a request whose answer may come from the cache or the network.
 */
public interface OnGetListener {
    void onGetStart();

    void onGetFailed(String url);

    /**
     * source tells a cached answer from one fetched from the network.
     */
    void onGetSuccess(String url, String key, Object result, ResultSource source);
}
