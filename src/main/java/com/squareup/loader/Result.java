package com.squareup.loader;

import android.graphics.Bitmap;

import java.io.InputStream;

/** What a request handler loaded: a bitmap or a stream to decode, where it came from and its EXIF rotation. */
public final class Result {
    private final Bitmap bitmap;
    private final InputStream stream;
    private final LoadedFrom loadedFrom;
    private final int exifRotation;

    /**
     * Values are kept as given; nothing here checks that a bitmap or a stream is set.
     */
    public Result(Bitmap bitmap, InputStream stream, LoadedFrom loadedFrom, int exifRotation) {
        this.bitmap = bitmap;
        this.stream = stream;
        this.loadedFrom = loadedFrom;
        this.exifRotation = exifRotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public InputStream getStream() {
        return stream;
    }

    public LoadedFrom getLoadedFrom() {
        return loadedFrom;
    }

    public int getExifRotation() {
        return exifRotation;
    }
}
