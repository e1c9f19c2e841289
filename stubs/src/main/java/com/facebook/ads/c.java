// Stand-in for Audience Network's ad listener (obfuscated com.facebook.ads.c); the SDK is not served.
package com.facebook.ads;

/** a(ad) loaded, b(ad) clicked, f() no ad. */
// Stand-in for the Audience Network ad listener (AdListener) under the obfuscated names the app calls:
// a = loaded, b = clicked, f = error.

public interface c {
    void a(a_2 ad);

    void b(a_2 ad);

    void f();
}
