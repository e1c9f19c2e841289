// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoaderConfiguration.Builder
// (com.b.a.b.i): the members the app calls, handed on to universal-image-loader 1.9.5.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class i {
    private final ImageLoaderConfiguration.Builder builder;

    /**
     * The app's displays cache on disk unless their options say otherwise: the theme detail page shares its cover
     * from the disk cache after showing it with the default options.
     */
    public i(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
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
