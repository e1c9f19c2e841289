/*
 * Toggles the drawer's account panel each time the header is tapped. If the primary menu items are
 * hidden, the panel is open, so the tap shows the items again, hides both account layouts and
 * points the arrow down. Otherwise it hides the items, points the arrow up and shows either the
 * logged-in or the logged-out layout. It also logs an analytics event that marks which layout was
 * shown.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;

import com.ixlefen.ikeyboard.R;
import com.bralerix.account.LoginHelper;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.PrefUtils;

 final class AccountMenuClickListener implements View.OnClickListener {
    final LeftDrawContainer container;

    AccountMenuClickListener(LeftDrawContainer ldc) {
        container = ldc;
    }

    @Override
    public final void onClick(View v) {
        if (container.primaryItems.getVisibility() == View.GONE) {
            container.primaryItems.setVisibility(View.VISIBLE);
            container.accountLoggedInLayout.setVisibility(View.GONE);
            container.accountLoggedOutLayout.setVisibility(View.GONE);
            container.arrowIcon.setImageResource(R.drawable.arrow_down);
        } else {
            container.arrowIcon.setImageResource(R.drawable.arrow_up);
            container.primaryItems.setVisibility(View.GONE);

            String userName = PrefUtils.getString(container.getContext(), "user_account_name");
            String userType = PrefUtils.getString(container.getContext(), "USER_TYPE");
            boolean loggedIn = LoginHelper.isLoggedIn(container.getContext());
            // a stored Facebook account also counts as logged in
            boolean isLoggedIn = loggedIn || (!loggedIn
                    && "facebook".equals(userType) && userName != null);
            if (isLoggedIn) {
                // The last parameter records the state shown: 1 in this branch for logged in, 0 in
                // the other branch for logged out.
                AnalyticsLogger.logEventWithParam(container.activity, "app_menu", "account", "item", "n", "1");
                container.accountLoggedInLayout.setVisibility(View.VISIBLE);
                container.accountLoggedOutLayout.setVisibility(View.GONE);
            } else {
                AnalyticsLogger.logEventWithParam(container.activity, "app_menu", "account", "item", "n", "0");
                container.accountLoggedInLayout.setVisibility(View.GONE);
                container.accountLoggedOutLayout.setVisibility(View.VISIBLE);
            }

        }
    }
}
