package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;
import com.ixlefen.ikeyboard.R;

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

    // emoji panel

    // GIF panel

    // stickers

    // hashtag

    // themes and popups

    /** Set when the current theme changed, so the keyboard rebuilds its views. */
    public static boolean themeChanged;
    /** Fonts shipped in the app's assets as fonts/<name>.ttf; none are shipped. */
    public static final String[] BUILTIN_FONTS = {};
    private static Typeface themeTypeface;

    /** The typeface of the current theme file or package, null when it has none. */
    public static Typeface getDefaultTypeface() {
        return themeTypeface;
    }

    public static void setDefaultTypeface(Typeface typeface) {
        themeTypeface = typeface;
    }

    /** The theme chosen in the settings (pref "keyboard_theme_package"). */
    public static String getThemePackage(SharedPreferences prefs, String def) {
        return prefs.getString("keyboard_theme_package", def);
    }

    /** The theme index of the older settings (pref "pref_keyboard_layout"), -1 when unset. */
    public static int getLegacyThemeIndex(SharedPreferences prefs) {
        try {
            return Integer.parseInt(prefs.getString("pref_keyboard_layout", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One-handed keyboard on (pref "pref_side_layout"). */
    public static boolean isSideLayoutEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_side_layout", false);
    }

    /** Side of the one-handed keyboard (pref "pref_side_layout_mode"): 1 left, 2 right. */
    public static int getSideLayoutMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_layout_mode", 1);
    }

    /** Tallest keyboard height the resize popup allows. */
    public static int getMaxKeyboardHeight(Context context) {
        int screen = context.getResources().getDisplayMetrics().heightPixels;
        return (int) context.getResources().getFraction(R.fraction.maxKeyboardHeight, screen, screen);
    }

    /** Lowest keyboard height the resize popup allows. */
    public static int getMinKeyboardHeight(Context context) {
        int screen = context.getResources().getDisplayMetrics().heightPixels;
        return (int) context.getResources().getFraction(R.fraction.minKeyboardHeight, screen, screen);
    }

    /** The seasonal rain shows until it has run to its end once (pref "rain_done"). */
    public static boolean isRainEnabled() {
        return !PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).getBoolean("rain_done", false);
    }

    public static void markRainShown() {
        PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).edit().putBoolean("rain_shown", true).apply();
    }

    public static void markRainDone() {
        PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).edit().putBoolean("rain_done", true).apply();
    }

    /** The toolbar plug-ins in order (pref "pref_plugin_setting", comma separated); a new list each call. */
    public static List<String> getPluginOrder() {
        String saved = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).getString("pref_plugin_setting", "");
        List<String> order = new ArrayList<String>();
        for (String name : saved.split(",")) {
            if (!TextUtils.isEmpty(name)) {
                order.add(name);
            }
        }
        return order;
    }

    public static void setPluginOrder(List<String> order) {
        PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).edit()
                .putString("pref_plugin_setting", TextUtils.join(",", order)).apply();
    }

    // online store

    // fonts

    // push

    // ads and data

    // account and help
}
