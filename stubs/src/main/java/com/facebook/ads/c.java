// Stand-in for Audience Network's ad listener (obfuscated com.facebook.ads.c); the SDK is not served.
package com.facebook.ads;

/** a(ad) loaded, b(ad) clicked, f() no ad. */
public interface c {
    void a(a_2 ad);

    void b(a_2 ad);

    void f();
}
