// Stand-in for the app's obfuscated copy of Universal-Image-Loader's DiskCache (com.b.a.a.a.a):
// the lookup the app calls, handed on to universal-image-loader 1.9.5's disk cache.
package com.b.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public final class a {
    private final DiskCache cache;

    public a(DiskCache cache) {
        this.cache = cache;
    }

    /** get: the cached file of the uri, or null */
    public File a(String uri) {
        return cache == null ? null : cache.get(uri);
    }
}
