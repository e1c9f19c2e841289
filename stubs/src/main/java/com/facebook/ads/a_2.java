// Stand-in for Audience Network's Ad interface (obfuscated com.facebook.ads.a_2); the SDK is not served.
package com.facebook.ads;

/** An ad. */
// Stand-in for the Audience Network ad type (Ad) under the obfuscated name the app calls.

public interface a_2 {
}
