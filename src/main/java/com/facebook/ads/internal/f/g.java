/*
 * Shows an image in a vertical LinearLayout of three ImageViews: the image in the middle at a
 * 1.91:1 height, and flipped strips cut from the background bitmap filling the space above and
 * below. a(Bitmap, Bitmap) stores both bitmaps and builds the strips. onLayout rebuilds the strips
 * when the image height derived from the width changes, and then positions the three views. The
 * strip sizes depend on getHeight(), so strips are only built once the view has a height.
 */
package com.facebook.ads.internal.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class g extends LinearLayout {
    private Bitmap b;
    private int h;
    private ImageView d;
    private Bitmap a;
    private ImageView e;
    private ImageView c;
    private Bitmap f;
    private int g;

    public g(Context context) {
        super(context);
        getContext().getResources().getDisplayMetrics();
        setOrientation(LinearLayout.VERTICAL);
        c = new ImageView(getContext());
        c.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(c);
        d = new ImageView(getContext());
        d.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        d.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(d);
        e = new ImageView(getContext());
        e.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(e);
    }

    // Fills the space above and below the image with mirrored strips of the background.
    private void a() {
        if (getHeight() > 0) {
            h = b();
            // The top strip g rounds up and the bottom offset rounds down, so an odd gap gives the
            // extra pixel to the top: height 601 with image 500 gives g 51 and bottom 50.
            g = (int) Math.ceil(((float) (getHeight() - h)) / 2.0f);
            Matrix flipMatrix = new Matrix();
            flipMatrix.preScale(1.0f, -1.0f);
            int bottomOffset = (int) Math.floor(((float) (getHeight() - h)) / 2.0f);
            // scale is the source height over the shown height, and strip row counts are view
            // pixels times scale: a 1000 px source shown at 500 gives 2, so a 51 px strip takes
            // 102 rows.
            float scale = ((float) a.getHeight()) / ((float) h);
            int reflectionHeight = Math.round(((float) g) * scale);
            if (reflectionHeight > 0) {
                // The -1 y scale flips the rows taken from the top of b; a zero row count skips
                // the strip.
                f = Bitmap.createBitmap(b, 0, 0, b.getWidth(), reflectionHeight, flipMatrix, true);
                c.setImageBitmap(f);
            }
            int offset = Math.round(((float) bottomOffset) * scale);
            if (offset > 0) {
                // The bottom strip takes the last offset rows of b, flipped the same way.
                Bitmap bitmap = Bitmap.createBitmap(b, 0, b.getHeight() - offset, b.getWidth(), offset, flipMatrix, true);
                e.setImageBitmap(bitmap);
            }
        }
    }

    // Height of the image when shown at a 1.91:1 aspect ratio.
    private int b() {
        return (int) Math.round(((double) getWidth()) / 1.91d);
    }

    public final void a(Bitmap sourceImage, Bitmap backgroundImage) {
        // A null source clears only the centre image and leaves the stored bitmaps and strips as
        // they were.
        if (sourceImage == null) {
            d.setImageDrawable(null);
            return;
        }
        d.setImageBitmap(Bitmap.createBitmap(sourceImage));
        this.a = sourceImage;
        this.b = backgroundImage;
        sourceImage.getHeight();
        sourceImage.getWidth();
        a();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Until both bitmaps are set, the normal LinearLayout layout applies.
        if (a == null || b == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int imageHeight = b();
        // Strips are built on the first custom layout, or again when a width change alters the
        // 1.91:1 height; for example, width 955 gives 500.
        if (f == null || this.h != imageHeight) {
            a();
        }
        c.layout(left, top, right, g);
        d.layout(left, g + top, right, g + h);
        e.layout(left, top + g + h, right, bottom);
    }
}
