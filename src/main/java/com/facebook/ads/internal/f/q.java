/*
 * Callback that view r uses to pass on window visibility values.
 */
package com.facebook.ads.internal.f;

public interface q {
    void a(int visibility);
}
