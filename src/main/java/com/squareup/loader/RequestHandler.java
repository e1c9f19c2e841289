package com.squareup.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Loads the images of the requests it can handle; streams are opened through the content resolver. */
public abstract class RequestHandler {
    final Context context;

    public RequestHandler(Context context) {
        this.context = context;
    }

    public abstract boolean canHandle(Request request);

    public abstract Result load(Request request) throws IOException;

    InputStream getInputStream(Request request) throws IOException {
        // The content resolver opens content, file and android.resource URIs; the caller has to
        // close the stream.
        return context.getContentResolver().openInputStream(request.uri);
    }
}
