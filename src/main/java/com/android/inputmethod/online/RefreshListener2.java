/*
 * Starts a data load on the owning fragment whenever the user pulls the SwipeRefreshLayout down to
 * refresh.
 */
package com.android.inputmethod.online;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener2
        implements SwipeRefreshLayout.OnRefreshListener {
    final BaseOnlineFragment fragment;

    RefreshListener2(BaseOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }
}
