// Stand-in for Audience Network's internal WebView viewability tracker (obfuscated internal.adapters.j); the SDK is
// not served. It tells its callback once, the first time it is started while the view is shown.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.webkit.WebView;

public class j {
    private final WebView view;
    private final k callback;
    private int width;
    private int height;
    private boolean seen;
    private boolean running;

    public j(Context context, WebView view, int product, k callback) {
        this.view = view;
        this.callback = callback;
    }

    public void a(int width) {
        this.width = width;
    }

    public void b(int height) {
        this.height = height;
    }

    /** Starts tracking. */
    public void a() {
        running = true;
        if (!seen && view.isShown()) {
            seen = true;
            callback.a();
        }
    }

    /** Stops tracking. */
    public void b() {
        running = false;
    }
}
