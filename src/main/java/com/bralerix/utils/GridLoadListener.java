package com.bralerix.utils;

/**
 * Callbacks of a GifLoader request, on the main thread: showLoading when it starts, then onGifsLoaded with the
 * parsed answer, or onDataReset when there is nothing to show (request failed or no results).
 */
public interface GridLoadListener {
    void onDataReset();

    void showLoading(String query);

    /**
     * category receives the request url and query receives the key given to GifLoader.load;
     * callback is null.
     */
    void onGifsLoaded(String category, String query, Object data, ResponseCallback callback);
}
