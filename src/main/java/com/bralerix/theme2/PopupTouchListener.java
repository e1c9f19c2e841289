/*
 * Consumes every touch it receives, and when the activity has an exit dialog it dismisses that
 * dialog and logs a cancel event.
 */
package com.bralerix.theme2;

import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class PopupTouchListener implements View.OnTouchListener {
    private final CustomThemeActivity2 activity;

    PopupTouchListener(CustomThemeActivity2 customThemeActivity) {
        activity = customThemeActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            AnalyticsLogger.logEvent(activity, "theme_cstm_popup", "cancel", "item");
        }
        // Returns true even when there is no dialog, so the touch never reaches other handlers.
        return true;
    }
}
