// Stand-in for the Audience Network star rating (NativeAd.Rating) under the obfuscated names the app calls.
package com.facebook.ads;

public class t {
    private final double value;
    private final double scale;

    public t(double value, double scale) {
        this.value = value;
        this.scale = scale;
    }

    public double a() {
        return value;
    }

    public double b() {
        return scale;
    }
}
