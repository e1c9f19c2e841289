package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;

/**
 * Passes the account panel's "more" entry to the listener if one is set.
 */
final class ExtraClickListener implements View.OnClickListener {
    final LeftDrawContainer container;

    ExtraClickListener(LeftDrawContainer ldc) {
        container = ldc;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time, so one set after construction still applies; with none
        // set the tap is ignored.
        if (container.listener != null) {
            container.listener.onMore();
        }
    }
}
