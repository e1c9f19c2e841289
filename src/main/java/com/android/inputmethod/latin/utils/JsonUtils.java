package com.android.inputmethod.latin.utils;

import android.text.TextUtils;

import com.bralerix.model.gif.Data;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON for the sticker lists kept in the preferences.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(List<?> list) {
        // parseList reads this back when given the same element type.
        return new Gson().toJson(list);
    }

    /**
     * Nothing stored, or text that is not such a list, gives an empty list.
     */
    public static List<StickerOnLineEntry> parseStickerList(String json) {
        // The anonymous TypeToken subclass keeps the element type, which erasure would otherwise
        // lose.
        return parseList(json, new TypeToken<List<StickerOnLineEntry>>() {
        }.getType());
    }

    /** Recent GIFs as JsonUtils.toJson wrote them; nothing stored, or other text, gives an empty list. */
    public static List<Data> parseGifs(String json) {
        return parseList(json, new TypeToken<List<Data>>() {
        }.getType());
    }

    /** Recent stickers as JsonUtils.toJson wrote them; nothing stored, or other text, gives an empty list. */
    public static List<BaseStickerDate> parseStickers(String json) {
        return parseList(json, new TypeToken<List<BaseStickerDate>>() {
        }.getType());
    }

    private static <T> List<T> parseList(String json, Type type) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson gives null for text that holds only JSON null, and malformed text throws a
                // JsonParseException subtype.
                list = new Gson().fromJson(json, type);
            } catch (JsonParseException e) {
                list = null;
            }
        }
        // Callers never get null.
        return list == null ? new ArrayList<T>() : list;
    }
}
