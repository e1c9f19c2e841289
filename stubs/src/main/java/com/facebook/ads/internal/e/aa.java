// Stand-in for Audience Network's weak-reference runnable (obfuscated internal.e.aa); the SDK is not served.
package com.facebook.ads.internal.e;

import java.lang.ref.WeakReference;

/** A Runnable that holds its object weakly; a() is null once the object is gone. */
public abstract class aa<T> implements Runnable {
    private final WeakReference<T> referent;

    public aa(T referent) {
        this.referent = new WeakReference<T>(referent);
    }

    public T a() {
        return referent.get();
    }
}
