/*
 * Opens the system account chooser limited to Google accounts, always prompting even when only one
 * account exists. It starts the chooser for a result on the drawer's activity, then logs an
 * analytics event.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

        final class GoogleAccountClickListener implements View.OnClickListener {
            final LeftDrawContainer container;

            GoogleAccountClickListener(LeftDrawContainer ldc) {
                container = ldc;
            }

            @SuppressWarnings("deprecation")
            @Override
            public final void onClick(View v) {
                Intent googleAccountIntent = AccountManager.newChooseAccountIntent(null,
                        null, new String[]{"com.google"}, true, null, null,
                        null, null);
                // The activity's result handler has to match request code 234.
                container.activity.startActivityForResult(googleAccountIntent, 234);
                AnalyticsLogger.reportEvent(container.activity, "account", "account_google", "item");
            }
        }
