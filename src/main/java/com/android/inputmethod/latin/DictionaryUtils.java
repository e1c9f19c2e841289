package com.android.inputmethod.latin;

import android.content.Context;
import android.database.Cursor;
import android.provider.UserDictionary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The user's own dictionary as text, for a backup: the words of the device's user dictionary for a locale (and
 * those for all locales), one a line; a restore adds such text back.
 */
public final class DictionaryUtils {
    /**
     * No instances; the class only has static helpers.
     */
    private DictionaryUtils() {
    }

    /**
     * The words for the locale and those with no locale (all locales), most frequent first, joined
     * by "\n" with no trailing newline. Returns "" when the provider gives no cursor or has no
     * words.
     */
    public static String getDictionaryData(Context context, Locale locale) {
        StringBuilder data = new StringBuilder();
        Cursor cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[] {UserDictionary.Words.WORD},
                UserDictionary.Words.LOCALE + "=? OR " + UserDictionary.Words.LOCALE + " IS NULL",
                new String[] {String.valueOf(locale)}, UserDictionary.Words.FREQUENCY + " DESC");
        if (cursor == null) {
            return "";
        }
        try {
            while (cursor.moveToNext()) {
                if (data.length() > 0) {
                    data.append('\n');
                }
                data.append(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return data.toString();
    }

    /** Adds the words of text in getDictionaryData's form to the user dictionary for the locale, less those it has. */
    public static void addDictionaryData(Context context, Locale locale, String data) {
        // The words the dictionary already has.
        Set<String> words = new HashSet<String>(Arrays.asList(getDictionaryData(context, locale).split("\n")));
        for (String word : data.split("\n")) {
            // Skips blank lines and duplicates. A duplicate is a word the dictionary has or one
            // seen earlier in the data, since add returns false for a word already in the set.
            if (word.length() > 0 && words.add(word)) {
                // Added with frequency 250 and no shortcut.
                UserDictionary.Words.addWord(context, word, 250, null, locale);
            }
        }
    }
}
