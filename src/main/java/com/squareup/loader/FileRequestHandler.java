package com.squareup.loader;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

final class FileRequestHandler extends RequestHandler {
    FileRequestHandler(Context context) {
        super(context);
    }

    @Override
    public final boolean canHandle(Request request) {
        return "file".equals(request.uri.getScheme());
    }

    @Override
    public final Result load(Request data) throws IOException {
        InputStream is = getInputStream(data);
        return new Result(null, is, LoadedFrom.DISK, getFileExifRotation(data.uri));
    }

    private static int getFileExifRotation(Uri uri) throws IOException {
        ExifInterface exifInterface = new ExifInterface(uri.getPath());
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
