/*
 * Ties pull-to-refresh in ThemeCategoryFragment to the list position: on every scroll, the
 * fragment's refresh layout is enabled only while the first row is fully visible.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ListScrollListener
        extends RecyclerView.OnScrollListener
{
    final ThemeCategoryFragment owner;
    final LinearLayoutManager layoutManager;

    ListScrollListener(ThemeCategoryFragment owner, LinearLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is fully
        // shown, and that also leaves refresh disabled.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        owner.refreshLayout.setEnabled(first == 0);
    }
}
