/*
 * Pull-to-refresh handler: each swipe re-runs loadFonts, which keeps the current list on screen
 * while the new request runs.
 */
package com.android.inputmethod.online;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FontOnlineFragment fragment;

	RefreshListener(FontOnlineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadFonts();
	}
}
