/*
 * A WebView client that sends every URL navigation to the owning view's listener instead of
 * loading it.
 */
package com.facebook.ads.internal.f;

import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class d extends WebViewClient {
    final a_2 a;

    d(a_2 adWebView) {
        this.a = adWebView;
    }

    // Pages with certificate errors are never loaded.
    @Override
    public final void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.a.a.a(url);
        // Returning true stops the WebView from loading the URL itself, so the listener alone
        // decides what happens.
        return true;
    }
}
