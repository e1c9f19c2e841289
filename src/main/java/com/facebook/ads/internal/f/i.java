/*
 * Handles events from the HTML interstitial's web view for presenter h.
 */
package com.facebook.ads.internal.f;

import android.net.Uri;
import android.util.Log;

import com.facebook.ads.InterstitialAdActivity;

final class i implements c {
    final InterstitialAdActivity a;
    final h b;

    i(h presenter, InterstitialAdActivity activity) {
        this.b = presenter;
        this.a = activity;
    }

    @Override
    public final void a() {
        this.b.e.a();
    }

    @Override
    public final void a(int visibility) {
    }

    @Override
    public final void a(String url) {
        Uri uri = Uri.parse(url);
        if ("fbad".equals(uri.getScheme()) && "close".equals(uri.getAuthority())) {
            this.a.finish();
            return;
        }
        this.b.b.a("com.facebook.ads.interstitial.clicked");
        com.facebook.ads.internal.a.a_2 action = com.facebook.ads.internal.a.b_2.a(a, uri);
        if (action != null) {
            try {
                // h and g are set before action.b() runs, so the click still counts if b() throws;
                // any exception is logged, not rethrown.
                this.b.h = action.a();
                this.b.g = System.currentTimeMillis();
                action.b();
            } catch (Exception e) {
                Log.e(h.a, "Error executing action", e);
            }
        }
    }
}
