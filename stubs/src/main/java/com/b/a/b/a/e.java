// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageScaleType (com.b.a.b.a.e):
// the constant the app uses, naming the universal-image-loader 1.9.5 value.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
    /** IN_SAMPLE_INT (the fourth ImageScaleType) */
    d(ImageScaleType.IN_SAMPLE_INT);

    public final ImageScaleType type;

    e(ImageScaleType type) {
        this.type = type;
    }
}
