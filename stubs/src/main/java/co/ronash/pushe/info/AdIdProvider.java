// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the advertising id, read from Google Play services, which is not on this device: it throws, as the real
// one does without Play services.
package co.ronash.pushe.info;

import android.content.Context;

public class AdIdProvider {
    private final Context context;

    private AdIdProvider(Context context) {
        this.context = context;
    }

    public static AdIdProvider getInstance(Context context) {
        return new AdIdProvider(context);
    }

    public String getAdId() throws Exception {
        context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        throw new IllegalStateException("No advertising id service");
    }
}
