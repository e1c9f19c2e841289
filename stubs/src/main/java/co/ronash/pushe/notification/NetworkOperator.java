// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the device's mobile operators and the network/device facts sent as user data.
package co.ronash.pushe.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class NetworkOperator {
    private NetworkOperator() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getFirstSimOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? null : tm.getSimOperatorName();
    }

    /** A second SIM is not read through the public API; none is reported. */
    public static String getSecondSimOperator(Context context) {
        return null;
    }

    public static class DeviceInfoProvider {
        public Map<String, String> collect(Context context) {
            Map<String, String> info = new LinkedHashMap<String, String>();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            info.put("network", network == null ? "none" : String.valueOf(network.getTypeName()).toLowerCase(Locale.US));
            info.put("operator", getOperator(context));
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
            info.put("dpi", String.valueOf(metrics.densityDpi));
            info.put("locale", Locale.getDefault().toString());
            return info;
        }
    }
}
