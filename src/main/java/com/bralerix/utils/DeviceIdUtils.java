package com.bralerix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent to the app's servers: the Android id, or, where the system gives none, a
 * random id made once and kept in the preferences.
 */
public final class DeviceIdUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty on some devices; only then is the stored id used.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            // A random UUID without its dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // Stored so that later calls return the same fallback id until the app's data is
            // cleared.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
