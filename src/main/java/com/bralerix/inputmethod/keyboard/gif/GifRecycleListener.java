/*
 * Releases a cell's image when the list moves that cell to its scrap heap for reuse.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;
import android.widget.AbsListView;

import com.b.a.b.f_2;
import com.bralerix.utils.BitmapLoader;

import pl.droidsonroids.gif.GifImageView;

final class GifRecycleListener implements AbsListView.RecyclerListener {
    final GifGridView gridView;

    GifRecycleListener(GifGridView gridView) {
        this.gridView = gridView;
    }

    public final void onMovedToScrapHeap(final View view) {
        if (view != null) {
            final GifImageView imageView = (GifImageView) view.findViewById(R.id.gif_image);
            if (imageView != null) {
                // The drawable is cleared first, then the loader is called with a null URI and no
                // callbacks for the same view.
                imageView.setImageDrawable(null);
                f_2 imageLoader = f_2.a();
                this.gridView.getContext();
                imageLoader.a(null, imageView, BitmapLoader.getDisplayOptions(), null, null);
            }
        }
    }
}
