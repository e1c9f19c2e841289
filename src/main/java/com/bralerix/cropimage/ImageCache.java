package com.bralerix.cropimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralerix.utils.BitmapLoader;

/**
 * Saves pictures of views as JPEG files in the app's cache folder, one file per key.
 */
public final class ImageCache {
    private ImageCache() {
    }

    static Bitmap drawView(View view) {
        // A view that has not been laid out has size 0, and createBitmap would throw on it.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // Four bytes per pixel: 1080x400 is about 1.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes a picture of the view to "<cache>/images/<key>.jpg" and returns its path, or null. */
    public static String getCachedPath(View view, String key) {
        Bitmap bitmap = drawView(view);
        if (bitmap == null) {
            return null;
        }
        // key goes into the file name unchanged.
        String path = BitmapLoader.saveBitmap(view.getContext(), bitmap, "images/" + key + ".jpg");
        bitmap.recycle();
        return path;
    }
}
