/*
 * Interface driven by the activity; h implements it for HTML interstitials and p for video
 * interstitials.
 */
package com.facebook.ads.internal.f;

import android.content.Intent;
import android.os.Bundle;

public interface n {
    void c();

    void a();

    void b();

    void a(Bundle bundle);

    void a(Intent intent, Bundle bundle);
}
