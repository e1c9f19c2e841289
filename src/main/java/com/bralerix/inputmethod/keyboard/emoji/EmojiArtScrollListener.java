/*
 * Scroll listener for an emoji list that asks the runtime for a garbage collection when scrolling
 * comes to rest; scroll movement and every other state do nothing.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.AbsListView;

final class EmojiArtScrollListener implements AbsListView.OnScrollListener {
    final EmojiArtView view;

    EmojiArtScrollListener(EmojiArtView artview) {
        this.view = artview;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE /*0*/:
                // System.gc() is only a request, so the VM may run a collection later or not at
                // all.
                System.gc();
            default:
        }
    }
}
