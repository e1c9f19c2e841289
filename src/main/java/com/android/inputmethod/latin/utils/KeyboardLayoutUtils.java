package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.bralerix.utils.AppInfoUtils;

/**
 * Device and app facts sent with the theme store's requests.
 */
public final class KeyboardLayoutUtils {
    private KeyboardLayoutUtils() {
    }

    /** The app's version name, or "" when the package is unknown. */
    public static String getAppVersion(Context context) {
        return AppInfoUtils.getVersionName(context);
    }

    public static String getPhoneModel() {
        // Free-form device text, not encoded here.
        return Build.MODEL;
    }

    /** The language of the resources' locale, e.g. "en". */
    public static String getPhoneLanguage(Resources resources) {
        // Only the language is kept, so a locale of en_GB gives "en".
        return resources.getConfiguration().locale.getLanguage();
    }
}
