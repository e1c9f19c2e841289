package com.squareup.loader;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * The response from a {@link Downloader}.
 */
public final class DownloadResponse {
    final InputStream stream;

    final Bitmap bitmap;
    final boolean fromCache;
    final long contentLength;

    /**
     * Create a download response from an input stream of data.
     * @param fromCache Indicates whether or not this input stream was from the disk cache.
     * @param contentLength The content length of the input stream.
     */
    public DownloadResponse(InputStream stream, boolean fromCache, long contentLength) {
        if (stream == null) {
            throw new IllegalArgumentException("Stream may not be null.");
        }
        this.stream = stream;
        this.bitmap = null;
        this.fromCache = fromCache;
        this.contentLength = contentLength;
    }

}
