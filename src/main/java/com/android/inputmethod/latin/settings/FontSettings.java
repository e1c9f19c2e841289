package com.android.inputmethod.latin.settings;

/**
 * The app's settings facade: static accessors over the default SharedPreferences and the settings state that the
 * keyboard, its panels and the screens share. Members are grouped by the part of the app that uses them.
 */
public final class FontSettings {
    private FontSettings() {
    }

    // start and keyboard

    // toolbar and settings

    // emoji panel

    // GIF panel

    // stickers

    // hashtag

    // themes and popups

    // online store

    // fonts

    // push

    /** The user's switch for push notifications. */
    public static boolean isPushEnabled() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(
                com.bralerix.application.IMEApplication.getInstance()).getBoolean("push_enabled", true);
    }

    /** The push time window a builtin push message sets ("yyyy-MM-dd HH:mm:ss"). */
    public static void setStartTime(String time) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(
                com.bralerix.application.IMEApplication.getInstance()).edit().putString("push_start_time", time).apply();
    }

    public static void setEndTime(String time) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(
                com.bralerix.application.IMEApplication.getInstance()).edit().putString("push_end_time", time).apply();
    }

    // ads and data

    // account and help
}
