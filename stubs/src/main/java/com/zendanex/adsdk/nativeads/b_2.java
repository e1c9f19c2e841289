// Stand-in for the zendanex ad SDK's loaded native ad (obfuscated name "b_2"); the SDK's loader is not in the tree.
package com.zendanex.adsdk.nativeads;

/** A loaded native ad and its data. The stand-in loader never makes one. */
public class b_2 {
    private final RequestNativeAdData data;

    public b_2(RequestNativeAdData data) {
        this.data = data;
    }

    public RequestNativeAdData b() {
        return data;
    }
}
