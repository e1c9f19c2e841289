// Stand-in for Audience Network's WebView helpers (obfuscated internal.e.k); the SDK is not served.
package com.facebook.ads.internal.e;

import android.view.ViewGroup;
import android.webkit.WebView;

public class k {
    /** Base URL the ad markup is loaded with. */
    public static String a() {
        return "https://www.facebook.com/";
    }

    /** Takes the ad WebView out of its parent before it is destroyed. */
    public static void a(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    /** Locks the ad WebView down: no file access. */
    public static void b(WebView webView) {
        webView.getSettings().setAllowFileAccess(false);
    }
}
