// Stand-in for the Audience Network ad image (NativeAd.Image) under the obfuscated names the app calls.
package com.facebook.ads;

public class r {
    private final int width;
    private final int height;

    public r(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }
}
