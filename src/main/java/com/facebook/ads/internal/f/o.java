/*
 * Receives the presenter's content view and named events such as clicks.
 */
package com.facebook.ads.internal.f;

import android.view.View;

public interface o {
    void a(View view);

    void a(String event);
}
