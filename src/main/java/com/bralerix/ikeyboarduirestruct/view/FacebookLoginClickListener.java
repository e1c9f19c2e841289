/*
 * Starts a Facebook login when its button is tapped. When offline, it shows the no-network toast
 * and returns without starting anything. Otherwise it builds a FacebookLoginCallback, reports an
 * analytics event, registers the callback with LoginHelper and starts the public-profile login.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;
import android.widget.Toast;

import com.ixlefen.ikeyboard.R;
import com.bralerix.account.ConnectivityUtils;
import com.bralerix.account.LoginHelper;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

        final class FacebookLoginClickListener implements View.OnClickListener {
            final LeftDrawContainer container;

            FacebookLoginClickListener(LeftDrawContainer ldc) {
                container = ldc;
            }

            @Override
            public final void onClick(View v) {
                if (!ConnectivityUtils.isConnected(v.getContext())) {
                    Toast.makeText(v.getContext(), v.getContext().getString(R.string.no_network_title),
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                final FacebookLoginCallback callback = new FacebookLoginCallback(this);
                AnalyticsLogger.reportEvent(container.activity, "account", "account_facebook", "item");
                // Registration comes first so the callback is in place when the login reports
                // back.
                LoginHelper.registerCallback(callback);
                LoginHelper.loginWithPublicProfile(container.activity);
            }

        }
