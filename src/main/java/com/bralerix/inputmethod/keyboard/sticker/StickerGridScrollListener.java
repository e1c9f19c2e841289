/*
 * Scroll listener for a sticker grid. It ignores scroll positions and asks the VM for a garbage
 * collection each time scrolling comes to rest.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.widget.AbsListView;

final class StickerGridScrollListener implements AbsListView.OnScrollListener {
    final StickerGridView gridView;

    StickerGridScrollListener(StickerGridView stickerGridView) {
        gridView = stickerGridView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            System.gc();
        }
    }
}
