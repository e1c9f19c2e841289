package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device and app facts sent with the theme store's requests.
 */
public final class KeyboardLayoutUtils {
    private KeyboardLayoutUtils() {
    }

    /** The app's version name, or "" when the package is unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** The language of the resources' locale, e.g. "en". */
    public static String getPhoneLanguage(Resources resources) {
        return resources.getConfiguration().locale.getLanguage();
    }
}
