/*
 * Passes the impression callback to the presenter's listener as an event name.
 */
package com.facebook.ads.internal.f;

final class j extends com.facebook.ads.internal.adapters.i {
    final h a;

    j(h presenter) {
        this.a = presenter;
    }

    @Override
    public final void b() {
        this.a.b.a("com.facebook.ads.interstitial.impression.logged");
    }
}
