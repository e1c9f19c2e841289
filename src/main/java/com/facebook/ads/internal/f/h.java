package com.facebook.ads.internal.f;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAdActivity;
import com.facebook.ads.internal.adapters.w;
import com.facebook.ads.internal.adapters.x;

/**
 * Presenter for an HTML interstitial. It builds an a_2 web view that fills its parent, gives it to
 * the o listener and drives it through the n calls. On start it takes the ad model w from saved
 * state if there is one, otherwise from the intent, and loads the model's HTML and size into the
 * view. Clicks handled by i set g and h, which the next b() passes to e.d.a. c() passes the
 * construction time f with XOUT and then destroys the view.
 */
public class h implements n {
    static final String a = h.class.getSimpleName();
    private a_2 c_3;
    private w d_3;
    private long f;
    long g;
    com.facebook.ads.internal.e.c h;
    o b;
    x e;

    public h(InterstitialAdActivity context, o listener) {
        this.b = listener;
        // f is the construction time; c() sends it with XOUT.
        this.f = System.currentTimeMillis();
        c_3 = new a_2(context, new i(this, context), 1);
        c_3.setId(100001);
        c_3.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        e = new x(context, c_3, new j(this));
        e.c();
        listener.a(c_3);
    }

    @Override
    public final void a() {
        if (c_3 != null) {
            c_3.onPause();
        }
    }

    @Override
    public final void a(Intent intent, Bundle savedInstanceState) {
        // Saved state takes priority over the intent, and only the intent path calls e.a with the
        // model.
        if (savedInstanceState == null || !savedInstanceState.containsKey("dataModel")) {
            d_3 = w.b(intent);
            if (d_3 != null) {
                e.a(d_3);
                c_3.loadDataWithBaseURL(com.facebook.ads.internal.e.k.a(), d_3.d(), "text/html", "utf-8", null);
                c_3.a(d_3.h(), d_3.i());
            }
            return;
        }
        d_3 = w.a(savedInstanceState.getBundle("dataModel"));
        if (d_3 != null) {
            c_3.loadDataWithBaseURL(com.facebook.ads.internal.e.k.a(), d_3.d(), "text/html", "utf-8", null);
            c_3.a(d_3.h(), d_3.i());
        }
    }

    @Override
    public final void a(Bundle outState) {
        if (d_3 != null) {
            // Saving the model lets a recreated activity reload the same ad without reading the
            // intent.
            outState.putBundle("dataModel", d_3.j());
        }
    }

    @Override
    public final void b() {
        // g stays 0 until i handles a click, so b() sends nothing before a click has happened.
        if (!(g <= 0 || h == null || d_3 == null)) {
            com.facebook.ads.internal.e.d.a(com.facebook.ads.internal.e.b_2.a(g, h, d_3.g()));
        }
        if (c_3 != null) {
            c_3.onResume();
        }
    }

    @Override
    public final void c() {
        if (d_3 != null) {
            com.facebook.ads.internal.e.d.a(com.facebook.ads.internal.e.b_2.a(f, com.facebook.ads.internal.e.c.XOUT,
                    d_3.g()));
        }
        if (c_3 != null) {
            // k.a runs before destroy, and c_3 is set to null so that a() and b() skip the view
            // afterwards.
            com.facebook.ads.internal.e.k.a(c_3);
            c_3.destroy();
            c_3 = null;
        }
    }
}
