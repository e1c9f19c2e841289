// Stand-in for the zendanex ad SDK's native-ad listener (obfuscated name "d"); the SDK's loader is not in the tree.
package com.zendanex.adsdk.nativeads;

/** Callbacks of the native-ad loader: a() clicked, a(ad) loaded, a(message) failed. */
public interface d {
    void a();

    void a(b_2 ad);

    void a(String message);
}
