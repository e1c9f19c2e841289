package com.bralerix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Locale;

/**
 * Facts about this app and the device sent with requests: version, language, country, client
 * id, installed apps.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The country of the current locale, e.g. "US". */
    public static String getCountry(Context context) {
        // The country comes from the resources' configuration, while the language comes from the
        // default locale; the two can differ.
        Locale locale = context.getResources().getConfiguration().locale;
        // Falls back to the default locale when the configuration has none.
        return locale == null ? Locale.getDefault().getCountry() : locale.getCountry();
    }

    /** The language of the default locale, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // "" when this package's info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // 0 when this package's info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /** The id this install is known by on the account server: the device id. */
    public static String getClientId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Installed means getPackageInfo found the package.
        return packageInfo(context, packageName) != null;
    }

    /** The launcher activities of all installed apps. */
    public static List<ResolveInfo> queryActivities(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0: no extra match filtering.
        return pm.queryIntentActivities(intent, 0);
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 fetch only the basic fields.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
