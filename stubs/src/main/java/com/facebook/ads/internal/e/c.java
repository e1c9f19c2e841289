// Stand-in for Audience Network's ad-action kinds (obfuscated internal.e.c); the SDK is not served.
package com.facebook.ads.internal.e;

public enum c {
    /** The ad was closed. */
    XOUT,
    /** A link in the ad was opened. */
    OPEN_LINK
}
