/*
 * a_2 registers this under the JavaScript name AdControl; it holds the owning view.
 */
package com.facebook.ads.internal.f;

public class e {
    final a_2 a;
    private final String b;

    public e(a_2 adWebView) {
        this.a = adWebView;
        this.b = e.class.getSimpleName();
    }
}
