/*
 * Singleton full-screen popup that runs a 15-flake FlakeView for 3000 ms. Showing it records the
 * start time, marks the rain as shown and logs an event. When the timeout fires,
 * RainCompleteListener closes it and opens the theme popup; any dismissal is timed by
 * RainErrorListener.
 */
package com.bralerix.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.flake.DisplayMetricsUtils;
import com.bralerix.flake.FlakeView;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.FeatureUtils;
import com.ixlefen.ikeyboard.R;

public final class RainPopup extends BasePopup {

    /** Popup. */
    private static RainPopup instance;

    /** 最开始的时间. */
    long startTime = -1;
    /** Rain View. */
    View rainView;
    /** Context. */
    private Context context;

    /**
     * 私有化处理.
     */
    private RainPopup() {
    }

    public static synchronized RainPopup getInstance() {
        // Returns null when rain is disabled or the feature is unsupported, so callers must check
        // before passing it to PopupManager.
        if (FontSettings.isRainEnabled() && FeatureUtils.isSupported()) {
            if (instance == null) {
                instance = new RainPopup();
            }
            return instance;
        }
        return null;
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
        // Clearing the singleton means the next getInstance builds a new popup with startTime back
        // at -1.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    protected void createView(Context c) {
        this.context = c;
        if (popup == null) {
            View view = LayoutInflater.from(c).inflate(R.layout.rain_popup, null);
            FlakeView grid = (FlakeView) view.findViewById(R.id.rain_flake_view);
            grid.setFlakeCount(15);
            grid.setLayerType(View.LAYER_TYPE_NONE, null);
            DisplayMetrics metrics = DisplayMetricsUtils.getDisplayMetrics2(c);
            // Width and height come from the display metrics, so the popup covers the whole
            // screen; 3000 is the timeout in milliseconds.
            popup = new AnimatedPopupWindow(view, metrics.widthPixels,
                    metrics.heightPixels, 3000);

            popup.setBackgroundDrawable(null);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.setDismissListener(new RainErrorListener(this, c));
            popup.setTimeoutListener(new RainCompleteListener(this));
        }

    }

    @Override
    protected void showPopup(View anchor) {
        // rainView is stored even when nothing is shown, because RainCompleteListener later uses
        // it as the anchor for the theme popup.
        rainView = anchor;
        if (popup != null && !popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            startTime = System.currentTimeMillis();
            FontSettings.markRainShown();
            AnalyticsLogger.logSimpleEvent(context, "thanksgiving_keyboard", "rain", "item");
        }
    }


}
