/*
 * Forwards a tap on the drawer's backup item to the container's MenuListener when one is set, and
 * reports a backup analytics event in either case.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class BackupClickListener implements View.OnClickListener {
    final LeftDrawContainer container;

    BackupClickListener(LeftDrawContainer ldc) {
        container = ldc;
    }

    @Override
    public final void onClick(View v) {
        if (container.listener != null) {
            container.listener.onBackup();
        }
        AnalyticsLogger.reportEvent(container.activity, "theme_menu_account", "backup", "item");
    }
}
