// Stand-in for Facebook Audience Network's InterstitialAdActivity (the SDK is not served). It loads no ad: it shows
// what its intent carries with the tree's presenters (internal.f.h for HTML markup, internal.f.p for a video) and
// sends their events as broadcasts.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.f.h;
import com.facebook.ads.internal.f.n;
import com.facebook.ads.internal.f.o;
import com.facebook.ads.internal.f.p;

public class InterstitialAdActivity extends Activity {
    /** Intent extra: "video" for a video interstitial, anything else for HTML markup. */
    public static final String VIEW_TYPE = "viewType";

    private RelativeLayout layout;
    private n presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        setContentView(layout);
        o host = new o() {
            @Override
            public void a(View view) {
                layout.addView(view);
            }

            @Override
            public void a(String event) {
                sendBroadcast(new Intent(event).setPackage(getPackageName()));
            }
        };
        if ("video".equals(getIntent().getStringExtra(VIEW_TYPE))) {
            presenter = new p(this, host);
        } else {
            presenter = new h(this, host);
        }
        presenter.a(getIntent(), savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.a(outState);
    }

    @Override
    protected void onPause() {
        presenter.a();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.b();
    }

    @Override
    protected void onDestroy() {
        presenter.c();
        super.onDestroy();
    }
}
