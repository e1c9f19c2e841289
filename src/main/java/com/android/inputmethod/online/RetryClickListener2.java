/*
 * Retries loading on the owning fragment when the retry view is clicked, by calling loadData
 * directly with no other checks.
 */
package com.android.inputmethod.online;

import android.view.View;

final class RetryClickListener2
        implements View.OnClickListener
{
    final BaseOnlineFragment fragment;

    RetryClickListener2(BaseOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
