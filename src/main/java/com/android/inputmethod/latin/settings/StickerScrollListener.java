package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

/**
 * Asks for a collection once the preview grid stops scrolling, so released previews are freed.
 */
final class StickerScrollListener implements AbsListView.OnScrollListener {
    final StickerOnlineDetailActivity activity;

    StickerScrollListener(StickerOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The collection is requested only when scrolling settles, since onScroll does nothing.
        // System.gc is only a request that the VM may ignore.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            System.gc();
        }
    }
}
