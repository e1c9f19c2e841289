/*
 * Listener for ad web view events: a callback, clicked URLs and visibility.
 */
package com.facebook.ads.internal.f;

public interface c {
    void a();

    void a(String url);

    void a(int visibility);
}
