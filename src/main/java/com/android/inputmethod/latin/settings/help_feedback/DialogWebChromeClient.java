/*
 * Mirrors the page-load progress of the help dialog's web view onto the dialog's progress bar.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DialogWebChromeClient extends WebChromeClient {
    final HelpDialog dialog;

    DialogWebChromeClient(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // At 100 the bar is hidden. Any lower value is written after a reset to 0, so the bar
        // shows the latest value even if it went down.
        if (newProgress == 100) {
            this.dialog.progressBar.setVisibility(View.INVISIBLE);
        } else {
            this.dialog.progressBar.setProgress(0);
            this.dialog.progressBar.setProgress(newProgress);
        }
    }
}
