/*
 * On click, starts sharing through ShareUtils with the detail activity, then records the share in
 * FontSettings, always in that order.
 */
package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.utils.ShareUtils;

final class ShareClickListener
        implements View.OnClickListener
{
    final ThemeOnlineDetailActivity activity;

    ShareClickListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareUtils.share(activity);
        FontSettings.recordShare(activity);
    }
}
