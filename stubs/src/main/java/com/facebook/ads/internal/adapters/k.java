// Stand-in for Audience Network's internal viewability callback (obfuscated internal.adapters.k); the SDK is not served.
package com.facebook.ads.internal.adapters;

/** Told once when the tracked view has been seen. */
public abstract class k {
    public abstract void a();
}
