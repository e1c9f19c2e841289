/*
 * Presenter for a video interstitial. It builds a k player centred vertically at wrap-content
 * height and gives it to the listener. On start it reads three intent extras and begins playback;
 * only c() does anything later.
 */
package com.facebook.ads.internal.f;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAdActivity;

public final class p implements n {
    private k a;

    public p(InterstitialAdActivity activity, o listener) {
        a = new k(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        a.setLayoutParams(params);
        listener.a(a);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(Intent intent, Bundle savedInstanceState) {
        // The report URLs are set before a.a() starts playback, so the polling tasks already see
        // them when playback runs.
        String videoUrl = intent.getStringExtra("videoURL");
        String playReportUrl = intent.getStringExtra("videoPlayReportURL");
        String timeReportUrl = intent.getStringExtra("videoTimeReportURL");
        a.b(playReportUrl);
        a.c(timeReportUrl);
        a.a(videoUrl);
        a.a();
    }

    @Override
    public final void a(Bundle outState) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
        // Stopping playback is the only teardown here; k sends the time report only when the view
        // detaches.
        a.c();
    }
}
