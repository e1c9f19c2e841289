// Stand-in for Audience Network's interstitial data model (obfuscated internal.adapters.w); the SDK is not served.
// It holds the ad markup, the client token and the ad size, read from the activity's intent or a saved bundle.
package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

public class w {
    private final String markup;
    private final String token;
    private final int width;
    private final int height;

    private w(String markup, String token, int width, int height) {
        this.markup = markup;
        this.token = token;
        this.width = width;
        this.height = height;
    }

    /** The model carried by the intent's extras, or null without markup. */
    public static w b(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : a(extras);
    }

    /** The model saved by j(), or null without markup. */
    public static w a(Bundle bundle) {
        if (bundle == null || bundle.getString("markup") == null) {
            return null;
        }
        return new w(bundle.getString("markup"), bundle.getString("token"), bundle.getInt("width"),
                bundle.getInt("height"));
    }

    public String d() {
        return markup;
    }

    public String g() {
        return token;
    }

    public int h() {
        return width;
    }

    public int i() {
        return height;
    }

    public Bundle j() {
        Bundle bundle = new Bundle();
        bundle.putString("markup", markup);
        bundle.putString("token", token);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }
}
