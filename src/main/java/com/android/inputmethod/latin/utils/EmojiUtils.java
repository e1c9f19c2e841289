package com.android.inputmethod.latin.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent emojis are stored as a JSON array whose items are code points (numbers) or output texts (strings).
 */
public final class EmojiUtils {
    private EmojiUtils() {
    }

    /** The stored recents as Integer code points and String texts; empty for no or bad data. */
    public static List<Object> parseEmojis(String json) {
        List<Object> emojis = new ArrayList<Object>();
        if (TextUtils.isEmpty(json)) {
            return emojis;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                // Other item kinds, such as null, booleans or nested arrays, are skipped.
                if (item instanceof Number) {
                    // Numbers are cut to int, so 65.0 and 65 give the same code point.
                    emojis.add(((Number) item).intValue());
                } else if (item instanceof String) {
                    emojis.add(item);
                }
            }
        } catch (JSONException e) {
            // Text that does not parse gives the empty list.
            emojis.clear();
        }
        return emojis;
    }

    public static String codePointToString(int codePoint) {
        // A code point above 0xFFFF gives two chars (a surrogate pair), and an invalid one throws
        // IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    }
}
