/*
 * Closes the theme detail activity when the attached view is clicked, and changes no other state.
 */
package com.android.inputmethod.online;

import android.view.View;

final class BackClickListener
        implements View.OnClickListener
{
    final ThemeOnlineDetailActivity activity;

    BackClickListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
