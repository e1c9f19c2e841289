package com.bralerix.inputmethod.keyboard;

import android.support.v7.widget.RecyclerView;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses image loading while a RecyclerView is flung and passes every scroll event on, like the
 * image loader's pause-on-scroll listener for list views.
 */
public class ImageScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerView.OnScrollListener listener;

    public ImageScrollListener(f_2 imageLoader, RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a fling pauses loading. Dragging and idle both resume it, so images still load
        // while the finger is on the list.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
        // The wrapped listener gets every state change after the pause or resume. It must be
        // non-null.
        listener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        listener.onScrolled(recyclerView, dx, dy);
    }
}
