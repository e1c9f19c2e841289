package com.squareup.loader;

import android.net.Uri;

/** An image request: where the image comes from. */
public final class Request {
    /**
     * RequestHandler.getInputStream opens this through the content resolver.
     */
    public final Uri uri;

    public Request(Uri uri) {
        this.uri = uri;
    }
}
