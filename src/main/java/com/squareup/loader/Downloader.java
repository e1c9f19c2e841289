package com.squareup.loader;

import android.net.Uri;

import java.io.IOException;

/** Mechanism for loading an image from a URI. */
public interface Downloader {
    /**
     * Loads the image at the given URI.
     * @param uri The URI of the image to load.
     * @param networkPolicy Network policy flags.
     */
    DownloadResponse load(Uri uri, int networkPolicy) throws IOException;
}
