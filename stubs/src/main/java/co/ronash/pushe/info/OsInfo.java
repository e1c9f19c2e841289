// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): facts about the OS.
package co.ronash.pushe.info;

import android.content.Context;
import android.os.Build;

public class OsInfo {
    public OsInfo(Context context) {
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
