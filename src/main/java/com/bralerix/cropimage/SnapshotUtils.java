package com.bralerix.cropimage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a picture of a view in an ImageView.
 */
public final class SnapshotUtils {
    private SnapshotUtils() {
    }

    /** Draws the view into a bitmap and sets it on the image view; a view with no size is skipped. */
    public static void setSnapshot(View view, ImageView imageView) {
        // Not recycled here, because the image view keeps showing it.
        Bitmap bitmap = ImageCache.drawView(view);
        // When the view has no size, the image view keeps its old picture.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
