/*
 * Requests garbage collection each time the grid stops scrolling; scroll position updates are
 * ignored.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.widget.AbsListView;

final class GifScrollListener implements AbsListView.OnScrollListener {
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    final GifGridView gridView;

    GifScrollListener(GifGridView gridView) {
        this.gridView = gridView;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE; the touch-scroll and fling states do
            // nothing.
            case 0:
                System.gc();
                return;
            default:
                return;
        }
    }
}
