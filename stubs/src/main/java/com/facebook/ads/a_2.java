// Stand-in for Audience Network's Ad interface (obfuscated com.facebook.ads.a_2); the SDK is not served.
package com.facebook.ads;

/** An ad. */
public interface a_2 {
}
