// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): facts about the device's apps.
package co.ronash.pushe;

import android.content.Context;

public final class AppInfo {
    private AppInfo() {
    }

    /** The installed Google Play services version code, 0 when it is not installed. */
    public static int getGooglePlayVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
