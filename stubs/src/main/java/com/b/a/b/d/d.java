// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageDownloader.Scheme
// (com.b.a.b.d.d): the scheme the app uses, handed on to universal-image-loader 1.9.5.
package com.b.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public enum d {
    FILE(ImageDownloader.Scheme.FILE);

    private final ImageDownloader.Scheme scheme;

    d(ImageDownloader.Scheme scheme) {
        this.scheme = scheme;
    }

    /** wrap: the path as a uri of this scheme ("/a/b.png" gives "file:///a/b.png") */
    public String b(String path) {
        return scheme.wrap(path);
    }
}
