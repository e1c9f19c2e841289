package com.bralerix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String and boolean values in the app's default shared preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Stores the value; null removes the key. */
    public static void putString(Context context, String key, String value) {
        if (value == null) {
            // Removing the key keeps a null from getString meaning unset.
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    /** The stored boolean, false when unset. */
    public static boolean getBoolean(Context context, String key) {
        // An unset key reads as false, the same as a stored false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes in the background; the new value is readable at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
