/*
 * Looks up the display metrics of a context's resources, falling back to system-wide resources.
 */
package com.bralerix.flake;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayMetricsUtils {

    /*
  Getting Activity/Application independent Display Metrics
   * */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Resources res;
        // A null context still yields metrics, taken from the shared system Resources.
        if (context == null)
            res = Resources.getSystem();
        else
            res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm;
    }
}
