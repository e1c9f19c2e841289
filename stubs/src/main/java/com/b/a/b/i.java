// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoaderConfiguration.Builder
// (com.b.a.b.i): the members the app calls, handed on to universal-image-loader 1.9.5.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class i {
    private final ImageLoaderConfiguration.Builder builder;

    public i(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** writeDebugLogs */
    public i b() {
        builder.writeDebugLogs();
        return this;
    }

    /** build */
    public h c() {
        return new h(builder.build());
    }
}
