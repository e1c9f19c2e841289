/*
 * Keeps link navigation inside the help dialog's web view and swaps in a bundled error page when a
 * load fails.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DialogWebViewClient extends WebViewClient {
    final HelpDialog dialog;

    DialogWebViewClient(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String s, String url) {
        super.onReceivedError(webView, i, s, url);
        // Checking the failing URL against the error page's own address stops a failure on that
        // page from reloading it again and again.
        if (!"file:///android_asset/network_error.html"
                .equals(url)) {
            webView.loadUrl("file:///android_asset/network_error.html");
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true after loading the URL in this same view keeps every link inside the
        // dialog.
        webView.loadUrl(url);
        return true;
    }
}
