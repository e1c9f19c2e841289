// Stand-in for the app's obfuscated copy of Universal-Image-Loader's DisplayImageOptions.Builder
// (com.b.a.b.e_2): the members the app calls, handed on to universal-image-loader 1.9.5.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** cacheInMemory */
    public e_2 e() {
        builder.cacheInMemory(true);
        return this;
    }

    /** cacheOnDisk */
    public e_2 c() {
        builder.cacheOnDisk(true);
        return this;
    }

    /** showImageOnLoading(resId) */
    public e_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** showImageOnFail(resId), also for an empty uri */
    public e_2 b(int resId) {
        builder.showImageOnFail(resId);
        // The library's showImageOnFail sets only the failure image; this stub also sets the
        // empty-uri image.
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** resetViewBeforeLoading(reset) */
    public e_2 a(boolean reset) {
        builder.resetViewBeforeLoading(reset);
        return this;
    }

    /** imageScaleType */
    public e_2 c(com.b.a.b.a.e scaleType) {
        builder.imageScaleType(scaleType.type);
        return this;
    }

    /** bitmapConfig */
    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** build */
    public d_2 f() {
        return new d_2(builder.build());
    }
}
