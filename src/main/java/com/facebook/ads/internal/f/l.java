package com.facebook.ads.internal.f;

import com.facebook.ads.internal.e.aa;
import com.facebook.ads.internal.e.t;

final class l extends aa<k> {
    public l(k referent) {
        super(referent);
    }

    // Reports the play once more than three seconds have been watched.
    @Override
    public final void run() {
        k view = a();
        if (view != null) {
            if (view.a.getCurrentPosition() > 3000) {
                // Reports once and stops polling; the URL may be null if none was set.
                new t().execute(new String[]{view.b()});
            } else {
                // Keeps polling until the position passes three seconds.
                view.f.postDelayed(this, 250);
            }
        }
    }
}
