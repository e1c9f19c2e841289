// Stand-in for Audience Network's event logger (obfuscated internal.e.d); the SDK is not served, so events go to the
// device log only.
package com.facebook.ads.internal.e;

import android.util.Log;

public class d {
    public static void a(b_2 event) {
        Log.d("AudienceNetwork", event.type + " after " + event.timeSpentMillis + " ms, token " + event.token);
    }
}
