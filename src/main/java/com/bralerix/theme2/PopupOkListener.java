/*
 * Logs an OK event to analytics and then dismisses the activity's share popup when the popup's OK
 * button is clicked.
 */
package com.bralerix.theme2;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class PopupOkListener implements View.OnClickListener {
    PopupOkListener(CustomThemeActivity2 customThemeActivity) {
        activity = customThemeActivity;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "theme_cstm_popup", "theme_cstm_popup_ok", "item");
        activity.sharePopup.dismiss();
    }

    private final CustomThemeActivity2 activity;
}
