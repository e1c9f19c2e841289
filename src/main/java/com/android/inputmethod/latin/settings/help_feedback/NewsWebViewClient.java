/*
 * Web view client for the help center pages. Links open in the same view, and load failures switch
 * to the bundled error page.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NewsWebViewClient extends WebViewClient {
    final HelpFeedBackNews news;

    private NewsWebViewClient(HelpFeedBackNews news) {
        this.news = news;
    }

    /**
     * The byte argument is ignored. It only selects this package-visible constructor.
     */
    NewsWebViewClient(HelpFeedBackNews news, byte marker) {
        this(news);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String s, String url) {
        super.onReceivedError(webView, i, s, url);
        // The address check keeps an error on the error page itself from loading it again and
        // again.
        if (!"file:///android_asset/network_error.html"
                .equals(url)) {
            webView.loadUrl("file:///android_asset/network_error.html");
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true after loading in this view means the link is handled here rather than
        // handed to another app.
        webView.loadUrl(url);
        return true;
    }
}
