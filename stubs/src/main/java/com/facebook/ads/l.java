// Stand-in for the Audience Network native ad (NativeAd) under the obfuscated names the app calls. The ad
// service is not reached: a load reports an error to the listener, so the app's no-ad path runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class l implements a_2 {
    private c listener;

    public l(Context context, String placementId) {
    }

    public void a(c adListener) {
        listener = adListener;
    }

    /** Loads no ad: the listener hears an error. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.f();
                }
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    public void n() {
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String g() {
        return null;
    }

    public String h() {
        return null;
    }

    public r c() {
        return null;
    }

    public r d() {
        return null;
    }

    public t i() {
        return null;
    }

    public void a(View view) {
    }

    public static void a(r image, ImageView view) {
    }
}
