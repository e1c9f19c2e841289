/*
 * Scroll listener for the base emoji view that asks for a garbage collection once the list stops
 * scrolling; onScroll itself does nothing.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.AbsListView;

final class EmojiBaseScrollListener implements AbsListView.OnScrollListener {
    final EmojiBaseView base;

    EmojiBaseScrollListener(EmojiBaseView baseView) {
        this.base = baseView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
    }

    /**
     * Runs once per state change, and only the idle state, reported when a drag or fling ends,
     * leads to the collection request.
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView,
                                           int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE /*0*/:
                System.gc();
            default:
        }
    }
}
