// Stand-in for Audience Network's ad action (obfuscated internal.a.a_2); the SDK is not served.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.internal.e.c;

/** Opens a link from the ad in the browser. */
public class a_2 {
    private final Context context;
    private final Uri uri;

    a_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public c a() {
        return c.OPEN_LINK;
    }

    public void b() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
