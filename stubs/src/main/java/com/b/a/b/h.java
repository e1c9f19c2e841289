// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoaderConfiguration
// (com.b.a.b.h): holds the universal-image-loader 1.9.5 configuration built by com.b.a.b.i.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h {
    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
