// Stand-in for Audience Network's interstitial impression tracker (obfuscated internal.adapters.x); the SDK is not
// served. When the view has been seen with an ad model set, it logs one impression and tells its callback.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class x {
    private final i callback;
    private w model;
    private boolean started;
    private boolean logged;

    public x(Context context, View view, i callback) {
        this.callback = callback;
    }

    /** Starts tracking. */
    public void c() {
        started = true;
    }

    public void a(w model) {
        this.model = model;
    }

    /** The view has been seen. */
    public void a() {
        if (started && model != null && !logged) {
            logged = true;
            Log.d("AudienceNetwork", "impression " + model.g());
            callback.b();
        }
    }
}
