package com.android.inputmethod.online;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Watches the font list's scrolling. Each scroll with positive dy tests whether hasMore is set and
 * the last visible position exceeds the item count minus 5. With 20 items, that means position 16
 * or later.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final FontOnlineFragment fragment;
	final GridLayoutManager layoutManager;

	LoadMoreScrollListener(FontOnlineFragment fragment, GridLayoutManager layoutManager) {
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
		if (dy > 0 && lastVisibleItemPosition > fragment.recyclerView.getAdapter().getItemCount() - 5 && fragment.hasMore) {
		}
	}
}
