// Stand-in for Audience Network's ad image (obfuscated com.facebook.ads.r); the SDK is not served.
package com.facebook.ads;

/** An ad image: its URL, width and height. */
public class r {
    private final String url;
    private final int width;
    private final int height;

    public r(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String a() {
        return url;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }
}
