/*
 * Polls every 250 ms to raise k's field e to the current position, and stops once its referent is
 * null.
 */
package com.facebook.ads.internal.f;

import com.facebook.ads.internal.e.aa;

final class m extends aa<k> {
    public m(k referent) {
        super(referent);
    }

    // Keeps track of the furthest playback position.
    @Override
    public final void run() {
        k view = a();
        if (view != null) {
            int position = view.a.getCurrentPosition();
            if (position > view.e) {
                view.e = position;
            }
            view.g.postDelayed(this, 250);
        }
    }
}
