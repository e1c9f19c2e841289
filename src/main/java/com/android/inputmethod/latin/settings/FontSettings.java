package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;

import java.util.ArrayList;
import java.util.List;
import com.ixlefen.ikeyboard.R;

import java.util.Locale;

/**
 * The app's settings facade: static accessors over the default SharedPreferences and the settings state that the
 * keyboard, its panels and the screens share. Members are grouped by the part of the app that uses them.
 */
public final class FontSettings {
    private FontSettings() {
    }

    // start and keyboard

    // toolbar and settings

    public static boolean isEmojiDictEnabled() {
        // Off by default.
        return prefs().getBoolean("pref_emoji_dict", false);
    }

    public static void setEmojiDictEnabled(boolean enabled) {
        prefs().edit().putBoolean("pref_emoji_dict", enabled).apply();
    }

    /** The recent emojis as the emoji panel stores them (see readEmojiRecentKeys). */
    public static String getRecentEmojis(SharedPreferences prefs) {
        // Reads the same key as readEmojiRecentKeys.
        return readEmojiRecentKeys(prefs);
    }

    public static String getAutoText(SharedPreferences prefs) {
        // "" when unset.
        return prefs.getString("pref_auto_text", "");
    }

    public static void setAutoText(SharedPreferences prefs, String text) {
        prefs.edit().putString("pref_auto_text", text).apply();
    }

    /** The plug-in bars chosen for the toolbar, in order. */
    public static List<String> getPluginNames() {
        return getPluginOrder();
    }

    /** Whether the hashtag button shows: 0 hides it. */
    public static int getHashtagSetting(SharedPreferences prefs) {
        // Stored as a boolean and returned as 1 or 0; shown by default.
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

    /** The emoji font (a FontConstants name) and the context its images are in; null for the system font. */
    public static String currentFont = FontConstants.DEFAULT_FONT;
    public static Context fontContext;
    /** Set when the emoji font changed while no keyboard was there to reload. */
    public static boolean fontChanged;

    /** Restores the emoji font chosen in the settings (pref "emoji_font"). */
    public static void loadEmojiFont(Context context) {
        // The system font when nothing is stored.
        applyEmojiFont(context, PreferenceManager.getDefaultSharedPreferences(context)
                .getString("emoji_font", FontConstants.DEFAULT_FONT));
    }

    public static void setFont(Context context, String font) {
        // apply writes in the background; the in-memory font changes at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("emoji_font", font).apply();
        applyEmojiFont(context, font);
    }

    private static void applyEmojiFont(Context context, String font) {
        currentFont = font;
        // Reset first so that a failed package lookup leaves no context behind.
        fontContext = null;
        if (FontConstants.UNICODE_FONT.equals(font)) {
            // The application context, so that this static field does not keep the caller alive.
            fontContext = context.getApplicationContext();
        } else if (!FontConstants.DEFAULT_FONT.equals(font)) {
            try {
                // Throws when the plug-in is not installed. The font then falls back to the
                // default, but the preference keeps the plug-in name, so loadEmojiFont tries again
                // next time.
                fontContext = context.createPackageContext(font, 0);
            } catch (PackageManager.NameNotFoundException e) {
                currentFont = FontConstants.DEFAULT_FONT;
            }
        }
    }

    /** The emoji-font offer heads the first emoji page until its font is in use or the user chose "later". */
    public static boolean isEmojiFontOfferShown() {
        // Shown while the offered font, FONT_NAMES[selectedIndex], is not current and "later" has
        // not been chosen.
        return !FontConstants.FONT_NAMES[FontConstants.selectedIndex].equals(currentFont)
                && !prefs().getBoolean("emoji_font_offer_later", false);
    }

    public static void dismissWhatsAppPrompt() {
        // Sets the same "later" flag that isEmojiFontOfferShown checks.
        prefs().edit().putBoolean("emoji_font_offer_later", true).apply();
    }

    /** The emoji category shown last. */
    public static int loadFontIndex(SharedPreferences prefs) {
        // Category 1 when unset.
        return prefs.getInt("last_shown_emoji_category_id", 1);
    }

    public static void saveFontIndex(SharedPreferences prefs, int category) {
        prefs.edit().putInt("last_shown_emoji_category_id", category).apply();
    }

    public static void saveCategoryState(SharedPreferences prefs, int category, int page) {
        // Both keys are written in one apply.
        prefs.edit().putInt("last_shown_emoji_category_id", category)
                .putInt("last_shown_emoji_category_page_id", page).apply();
    }

    /** Recent emoji keys: a JSON array of code points and output texts, newest first. */
    public static String readEmojiRecentKeys(SharedPreferences prefs) {
        // "" when unset, where the GIF and sticker getters return null.
        return prefs.getString("emoji_recent_keys", "");
    }

    public static void writeEmojiRecentKeys(SharedPreferences prefs, String json) {
        prefs.edit().putString("emoji_recent_keys", json).apply();
    }

    /** The skin tone (modifier code point) chosen for an emoji, 0 for none. */
    public static int getStoredValue(SharedPreferences prefs, int codePoint) {
        // One key per code point, in decimal: 0x1F44B gives "PREF_EMOJI_MASK_KEYS128075".
        return prefs.getInt("PREF_EMOJI_MASK_KEYS" + codePoint, 0);
    }

    public static void saveRecentEmoji(SharedPreferences prefs, int codePoint, int tone) {
        // Writes the same key that getStoredValue reads.
        prefs.edit().putInt("PREF_EMOJI_MASK_KEYS" + codePoint, tone).apply();
    }

    /** The skin-tone hint is still to be shown (once, after the first tone choice). */
    public static boolean hasPendingChanges(SharedPreferences prefs) {
        // True until clearPendingChanges.
        return !prefs.getBoolean("emoji_tone_hint_shown", false);
    }

    public static void clearPendingChanges(SharedPreferences prefs) {
        prefs.edit().putBoolean("emoji_tone_hint_shown", true).apply();
    }

    // GIF panel

    /** Recent GIFs (JSON list, newest first). */
    public static void saveRecentGifs(SharedPreferences prefs, String gifs) {
        prefs.edit().putString("recent_gifs", gifs).apply();
    }

    public static String getSavedGifs(SharedPreferences prefs) {
        // Null when never saved, so callers need a null check.
        return prefs.getString("recent_gifs", null);
    }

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

    /** Fonts shipped in the app's assets as fonts/<name>.ttf; none are shipped. */
    public static final String[] BUILTIN_FONTS = {};
    /**
     * Null until setDefaultTypeface.
     */
    private static Typeface themeTypeface;

    /** The typeface of the current theme file or package, null when it has none. */
    public static Typeface getDefaultTypeface() {
        return themeTypeface;
    }

    public static void setDefaultTypeface(Typeface typeface) {
        themeTypeface = typeface;
    }

    /** The theme index of the older settings (pref "pref_keyboard_layout"), -1 when unset. */
    public static int getLegacyThemeIndex(SharedPreferences prefs) {
        try {
            // Stored as a string; a missing or unparsable value gives -1.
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
        // The resource fraction times the screen height, truncated: 40% of 2001 px would give 800.
        return (int) context.getResources().getFraction(R.fraction.maxKeyboardHeight, screen, screen);
    }

    /** Lowest keyboard height the resize popup allows. */
    public static int getMinKeyboardHeight(Context context) {
        int screen = context.getResources().getDisplayMetrics().heightPixels;
        return (int) context.getResources().getFraction(R.fraction.minKeyboardHeight, screen, screen);
    }

    /** The seasonal rain shows until it has run to its end once (pref "rain_done"). */
    public static boolean isRainEnabled() {
        // Reads only "rain_done"; the "rain_shown" key that markRainShown writes does not affect
        // it.
        return !prefs().getBoolean("rain_done", false);
    }

    public static void markRainShown() {
        prefs().edit().putBoolean("rain_shown", true).apply();
    }

    public static void markRainDone() {
        prefs().edit().putBoolean("rain_done", true).apply();
    }

    /** The toolbar plug-ins in order (pref "pref_plugin_setting", comma separated); a new list each call. */
    public static List<String> getPluginOrder() {
        String saved = prefs().getString("pref_plugin_setting", "");
        List<String> order = new ArrayList<String>();
        // An unset value splits to one empty name, which is skipped, so the result is an empty
        // list; "a,,b" gives [a, b].
        for (String name : saved.split(",")) {
            if (!TextUtils.isEmpty(name)) {
                order.add(name);
            }
        }
        return order;
    }

    public static void setPluginOrder(List<String> order) {
        // Joined by commas, so a name that contains a comma comes back split in two.
        prefs().edit().putString("pref_plugin_setting", TextUtils.join(",", order)).apply();
    }

    // online store

    private static final String KEY_THEME_PACKAGE = "keyboard_theme_package";
    private static final String KEY_THEME_DOWNLOAD = "theme_download_enabled";
    private static final String KEY_SHARE_COUNT = "share_count";

    /** Set when a theme was applied, so the keyboard reloads its theme. */
    public static boolean themeChanged;

    /**
     * One editor is shared by all saveTheme calls until commitChanges.
     */
    private static SharedPreferences.Editor pendingEdits;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext());
    }

    /** The package (or name) of the theme chosen in the settings. */
    public static String getThemePackage(SharedPreferences prefs, String def) {
        return prefs.getString(KEY_THEME_PACKAGE, def);
    }

    public static boolean isApplied(String themeId) {
        // Compares against the stored theme; the default is "" when none is stored.
        return getThemePackage(prefs(), "").equals(themeId);
    }

    /** Chooses a theme; the choice is stored by {@link #commitChanges()}. */
    public static void saveTheme(String themeId, String source) {
        if (pendingEdits == null) {
            pendingEdits = prefs().edit();
        }
        // The last saveTheme before the commit wins; source is not stored.
        pendingEdits.putString(KEY_THEME_PACKAGE, themeId);
    }

    public static void commitChanges() {
        if (pendingEdits != null) {
            // commit writes to disk synchronously on the calling thread, unlike apply elsewhere in
            // this class.
            pendingEdits.commit();
            // Cleared so that the next saveTheme opens a fresh editor.
            pendingEdits = null;
        }
    }

    public static boolean isThemeDownloadEnabled(SharedPreferences prefs) {
        // On by default.
        return prefs.getBoolean(KEY_THEME_DOWNLOAD, true);
    }

    /** Counts the shares of the app. */
    public static void recordShare(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Counts up from 0.
        prefs.edit().putInt(KEY_SHARE_COUNT, prefs.getInt(KEY_SHARE_COUNT, 0) + 1).apply();
    }

    /** The locale that names sent to analytics are lower-cased in. */
    public static Locale getLocale() {
        // The device default locale, not the resource configuration's.
        return Locale.getDefault();
    }

    // fonts

    /** The category the online font list asks for: the language of the app's locale. */
    public static String getFontRequestParam(android.content.Context context) {
        // Only the language code: en_US gives "en".
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    // push

    /** The user's switch for push notifications. */
    public static boolean isPushEnabled() {
        // On by default.
        return prefs().getBoolean("push_enabled", true);
    }

    /** The push time window a builtin push message sets ("yyyy-MM-dd HH:mm:ss"). */
    public static void setStartTime(String time) {
        // Stored as given, with no format check.
        prefs().edit().putString("push_start_time", time).apply();
    }

    public static void setEndTime(String time) {
        prefs().edit().putString("push_end_time", time).apply();
    }

    // ads and data

    // account and help
}
