// Stand-in for Audience Network's NativeAd (obfuscated com.facebook.ads.l); the SDK is not served. It loads no ad:
// every load ends in the listener's f() on the main thread, so the callers' no-ad path runs.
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

    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads the ad: there is none. */
    public void a(c adListener) {
        listener = adListener;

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

    /** Whether an ad is loaded. */
    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Icon. */
    public r c() {
        return null;
    }

    /** Cover image. */
    public r d() {
        return null;
    }

    /** Title. */
    public void n() {

    public String e() {
        return null;
    }

    /** Body. */
    public String f() {
        return null;
    }

    /** Registers the view that opens the ad. */
    public void a(View view) {
    }

    /** Unregisters the view. */
    public void n() {
    }

    /** Shows an ad image in the view. */
    public static void a(r image, ImageView view) {
        if (image == null) {
            view.setImageDrawable(null);
        }
    public String g() {
        return null;

    public String h() {
        return null;

    public r c() {
        return null;

    public r d() {
        return null;

    public t i() {
        return null;


    }
}
