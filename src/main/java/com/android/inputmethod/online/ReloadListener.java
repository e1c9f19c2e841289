/*
 * Reacts to the empty state's callback. Before anything has loaded, it calls fetchData and clears
 * dataShown; otherwise it calls refreshData.
 */
package com.android.inputmethod.online;

final class ReloadListener
        implements EmptyCallback
{
    final BaseOnlineFragment fragment;

    ReloadListener(BaseOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEmpty() {
        if (fragment.firstLoad) {
            BaseOnlineFragment.fetchData(fragment);
            fragment.dataShown = false;
        } else {
            BaseOnlineFragment.refreshData(fragment);
        }
    }
}
