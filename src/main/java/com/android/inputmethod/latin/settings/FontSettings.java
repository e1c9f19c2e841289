package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings facade: static accessors over the default SharedPreferences and the settings state that the
 * keyboard, its panels and the screens share. Members are grouped by the part of the app that uses them.
 */
public final class FontSettings {
    private FontSettings() {
    }

    // start and keyboard

    // toolbar and settings
    public static final String PREF_PLUGIN_SETTING = "pref_plugin_setting";
    public static final String PREF_EMOJI_RECENT_KEYS = "emoji_recent_keys";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance());
    }

    public static boolean isEmojiDictEnabled() {
        return prefs().getBoolean("pref_emoji_dict", false);
    }

    public static void setEmojiDictEnabled(boolean enabled) {
        prefs().edit().putBoolean("pref_emoji_dict", enabled).apply();
    }

    /** The recent emojis as the emoji panel stores them: a JSON array of code points and texts. */
    public static String getRecentEmojis(SharedPreferences prefs) {
        return prefs.getString(PREF_EMOJI_RECENT_KEYS, "");
    }

    public static String getAutoText(SharedPreferences prefs) {
        return prefs.getString("pref_auto_text", "");
    }

    public static void setAutoText(SharedPreferences prefs, String text) {
        prefs.edit().putString("pref_auto_text", text).apply();
    }

    /** The plug-in bars chosen for the toolbar, in order (at most three). */
    public static List<String> getPluginOrder() {
        List<String> names = new ArrayList<String>();
        for (String name : prefs().getString(PREF_PLUGIN_SETTING, "").split(",")) {
            if (!TextUtils.isEmpty(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public static void setPluginOrder(List<String> names) {
        prefs().edit().putString(PREF_PLUGIN_SETTING, TextUtils.join(",", names)).apply();
    }

    public static List<String> getPluginNames() {
        return getPluginOrder();
    }

    /** Whether the hashtag button shows: 0 hides it. */
    public static int getHashtagSetting(SharedPreferences prefs) {
        return prefs.getBoolean("pref_hashtag", true) ? 1 : 0;
    }

    /** The hashtag promo blinks until the button was used once. */
    public static boolean isHashtagPromoEnabled() {
        return !prefs().getBoolean("hashtag_clicked", false);
    }

    public static void markHashtagClicked() {
        prefs().edit().putBoolean("hashtag_clicked", true).apply();
    }

    public static int getHashtagPromoCount() {
        return prefs().getInt("hashtag_promo_count", 0);
    }

    public static void setHashtagPromoCount(int count) {
        prefs().edit().putInt("hashtag_promo_count", count).apply();
    }

    public static long getHashtagPromoTime() {
        return prefs().getLong("hashtag_promo_time", 0L);
    }

    public static void setHashtagPromoTime(long time) {
        prefs().edit().putLong("hashtag_promo_time", time).apply();
    }

    /** The card button shows until it was used once. */
    public static boolean isCardButtonEnabled() {
        return !prefs().getBoolean("card_button_clicked", false);
    }

    public static void markCardButtonClicked() {
        prefs().edit().putBoolean("card_button_clicked", true).apply();
    }

    // emoji panel

    // GIF panel

    // stickers

    // hashtag

    // themes and popups

    // online store

    // fonts

    // push

    // ads and data

    // account and help
}
