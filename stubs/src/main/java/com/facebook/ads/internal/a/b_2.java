// Stand-in for Audience Network's ad-action factory (obfuscated internal.a.b_2); the SDK is not served.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

public class b_2 {
    /** The action for a link tapped in the ad: web links open in the browser; other schemes have none. */
    public static a_2 a(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "market".equals(scheme)) {
            return new a_2(context, uri);
        }
        return null;
    }
}
