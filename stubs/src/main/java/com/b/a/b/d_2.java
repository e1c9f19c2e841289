// Stand-in for the app's obfuscated copy of Universal-Image-Loader's DisplayImageOptions
// (com.b.a.b.d_2): holds the universal-image-loader 1.9.5 options built by com.b.a.b.e_2.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
