// Stand-in for the InMobi native ad. The ad service is not reached: a load reports a failure to the
// listener, so the app's no-ad path runs.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class InMobiNative {
    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdDismissed(InMobiNative ad);

        void onAdDisplayed(InMobiNative ad);

        void onUserLeftApplication(InMobiNative ad);
    }

    private final NativeAdListener listener;

    public InMobiNative(long placementId, NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads no ad: the listener hears a failure. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("NO_FILL"));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** The ad's content (JSON text); none is loaded. */
    public Object getAdContent() {
        return null;
    }

    public void reportAdClick(Map<String, String> params) {
    }

    public static void bind(View view, InMobiNative ad) {
    }
}
