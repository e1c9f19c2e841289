/*
 * Passes a fixed store URL to LinkUtils.openUrl, logs a preview-download event and then closes the
 * preview dialog.
 */
package com.bralerix.theme2;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.LinkUtils;

final class DownloadClickListener implements View.OnClickListener {
    final ThemeBackgroundPicker owner;
    final PreviewDialog dialog;

    DownloadClickListener(ThemeBackgroundPicker picker, PreviewDialog alert) {
        super();
        this.owner = picker;
        this.dialog = alert;
    }

    @Override
    public final void onClick(View v) {
        String url = "https://play.google.com/store/apps/details?id=com.example.wallpaper"
                + "&referrer=utm_source%3Dsample%2520keyboard";
        LinkUtils.openUrl(owner.activity, url);
        AnalyticsLogger.logEvent(owner.activity, "theme_cstm_preview",
                "preview_download", "item");
        // Dismissing here also fires PreviewDismissListener, so the background choice is reset
        // after the link opens.
        dialog.dismiss();

    }
}
