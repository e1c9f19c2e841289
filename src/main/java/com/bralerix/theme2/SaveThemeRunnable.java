/*
 * Saves the edited custom theme and makes it current, logs its JSON to analytics, then opens the
 * share popup with the captured preview view.
 */
package com.bralerix.theme2;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class SaveThemeRunnable implements Runnable {

    SaveThemeRunnable(CustomThemeActivity2 customThemeActivity, View holder) {
        activity = customThemeActivity;
        view = holder;
    }

    @Override
    public final void run() {
        // The capture runs before saving, so the saved theme object already holds the new
        // previewPath; preview is null if no bitmap could be made.
        View preview = activity.customTheme.capturePreview(activity.previewHolder);
        ThemeManager.getInstance().saveCustomTheme(activity.customTheme);
        ThemeManager.getInstance().setCurrentTheme(activity.customTheme);
        if (activity.customTheme != null){
            AnalyticsLogger.logEventWithExtra(view.getContext(), "theme_customized", "save", "item",
                            "n", activity.customTheme.toJson().toString());
        }
        CustomThemeActivity2.showSharePopup(activity, preview);
    }

    private final CustomThemeActivity2 activity;
    private final View view;
}
