/*
 * Forwards a tap on the drawer's restore item to the container's MenuListener when one is set, and
 * reports a restore analytics event in either case.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class RestoreClickListener implements View.OnClickListener {
    final LeftDrawContainer container;

    RestoreClickListener(LeftDrawContainer ldc) {
        container = ldc;
    }

    @Override
    public final void onClick(View v) {
        if (container.listener != null) {
            container.listener.onRestore();
        }
        AnalyticsLogger.reportEvent(container.activity, "theme_menu_account", "restore", "item");
    }
}
