package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;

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

    /** Recent stickers (JSON list, newest first). */
    public static void setRecentStickers(SharedPreferences prefs, String stickers) {
        prefs.edit().putString("recent_stickers", stickers).apply();
    }

    public static String getSavedStickers(SharedPreferences prefs) {
        return prefs.getString("recent_stickers", null);
    }

    /** Downloaded online sticker packs (JSON list). */
    public static void saveCollectedStickers(SharedPreferences prefs, String stickers) {
        prefs.edit().putString("collected_stickers", stickers).apply();
    }

    public static String getCollectedStickers(SharedPreferences prefs) {
        return prefs.getString("collected_stickers", null);
    }

    // hashtag

    // themes and popups

    // online store

    // fonts

    // push

    // ads and data

    // account and help
}
