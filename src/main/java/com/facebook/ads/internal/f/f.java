/*
 * A WebView that records whether destroy has run, so callers can check a() before using it after
 * teardown.
 */
package com.facebook.ads.internal.f;

import android.content.Context;
import android.webkit.WebView;

public class f extends WebView {
    private boolean a;

    public f(Context context) {
        super(context);
    }

    public final boolean a() {
        return this.a;
    }

    @Override
    public void destroy() {
        this.a = true;
        super.destroy();
    }
}
