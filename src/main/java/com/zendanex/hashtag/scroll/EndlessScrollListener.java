package com.zendanex.hashtag.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Watches a list scrolling down: near its end it asks for the next page once (onLoadMore, then
 * onPreload) until finishPreload; when the list comes to rest on its last row it calls onReachEnd.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** Rows left below the last visible one when the next page is asked for. */
    private static final int PRELOAD_DISTANCE = 3;

    private final LinearLayoutManager layoutManager;
    private boolean preloading;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    public abstract void onPreload();

    public abstract void onReachEnd();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls are ignored, and so are scrolls while a page is already being asked for.
        // This way onLoadMore fires once per page.
        if (dy <= 0 || preloading) {
            return;
        }
        int count = layoutManager.getItemCount();
        // With 20 rows, the next page is asked for once row 16 (0-based) is visible: 20 − 1 − 3 =
        // 16.
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1 - PRELOAD_DISTANCE) {
            preloading = true;
            onLoadMore();
            onPreload();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int count = layoutManager.getItemCount();
        // This fires only when the list comes to rest with its last row fully visible. An empty
        // list never fires it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0
                && layoutManager.findLastCompletelyVisibleItemPosition() == count - 1) {
            onReachEnd();
        }
    }

    /**
     * Either finish method must follow each onLoadMore, or no further page is ever asked for.
     */
    public final void finishPreload() {
        preloading = false;
    }

    public final void finishLoad() {
        preloading = false;
    }
}
