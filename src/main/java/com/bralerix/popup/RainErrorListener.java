/*
 * On every dismissal of the rain popup, logs an analytics event with the seconds it was visible,
 * when that is at most 3.
 */
package com.bralerix.popup;

import android.content.Context;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class RainErrorListener implements DismissListener {

    /** RainPopup. */
    final RainPopup popup;
    /** Context. */
    final Context context;

    /**
     * Rain Popup 异常处理.
     * @param popup Rain Popup
     * @param context context
     */
    RainErrorListener(RainPopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // startTime stays -1 until showPopup runs, so a popup dismissed before being shown logs
        // nothing.
        if (popup.startTime >= 0) {
            // For example, a dismissal 1500 ms after showing gives 1.5.
            float duration = ((System.currentTimeMillis() - popup.startTime) / 1000f);
            if (duration <= 3) {
                AnalyticsLogger.logEvent(context,
                        "thanksgiving_keyboard", "rain_error", "item",
                        "n", String.valueOf(duration));
            }
        }
    }
}
