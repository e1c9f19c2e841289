/*
 * Clears the image of a grid cell when the grid moves it to its scrap heap, so a recycled cell
 * does not keep an old sticker drawable.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;
import android.widget.AbsListView;

import com.b.a.b.f_2;
import com.bralerix.utils.BitmapLoader;

import pl.droidsonroids.gif.GifImageView;

final class StickerRecycleListener implements AbsListView.RecyclerListener {
    final StickerGridView gridView;

    StickerRecycleListener(StickerGridView stickerGridView) {
        gridView = stickerGridView;
    }

    @Override
    public final void onMovedToScrapHeap(final View view) {
        if (view != null) {
            // Cells without a gifimg view are left alone.
            GifImageView child = (GifImageView) view.findViewById(R.id.gifimg);
            if (child != null) {
                child.setImageDrawable(null);
                f_2 imageLoader = f_2.a();
                gridView.getContext();
                // Called with a null URI and null listeners right after the drawable is cleared.
                imageLoader.a(null, child, BitmapLoader.getDisplayOptions(), null, null);
            }
        }
    }
}
