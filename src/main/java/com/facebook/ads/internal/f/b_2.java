/*
 * Turns the no-argument callback from adapters.k into a call to the listener's a().
 */
package com.facebook.ads.internal.f;

final class b_2 extends com.facebook.ads.internal.adapters.k {
    final c a;
    final a_2 b;

    b_2(a_2 view, c listener) {
        this.b = view;
        this.a = listener;
    }

    @Override
    public final void a() {
        this.a.a();
    }
}
