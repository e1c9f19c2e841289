// Stand-in for Audience Network's internal impression callback (obfuscated internal.adapters.i); the SDK is not served.
package com.facebook.ads.internal.adapters;

/** Told once when an impression is logged. */
public abstract class i {
    public abstract void b();
}
