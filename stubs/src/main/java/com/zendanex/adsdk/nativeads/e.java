// Stand-in for the zendanex ad SDK's native-ad loader (obfuscated name "e"). The ad server is an ad service that is
// not served here: this loader loads no ad and reports every request as failed, so the callers' no-ad path runs.
package com.zendanex.adsdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class e {
    private final d listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public e(Context context, d listener) {
        this.listener = listener;
    }

    /** Prepares the loader; there is nothing to prepare without an ad server. */
    public void b() {
    }

    /** Requests an ad for the placement; the failure arrives on the main thread. */
    public void a(final String placementId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a("no ad for " + placementId);
            }
        });
    }

    /** Registers the view that opens the ad: a click on it is reported to the listener. */
    public void a(b_2 ad, View clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a();
            }
        });
    }

    /** Destroys an ad; the stand-in holds nothing for it. */
    public static void a(b_2 ad) {
    }
}
