/*
 * Keeps the user's collected online sticker packs as one JSON list in the default shared
 * preferences, behind a lazily created singleton. Every read goes through loadStickers, which
 * refills the in-memory list from preferences. addSticker reloads first, skips entries already
 * present by equals, and writes the whole list back.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.bralerix.application.IMEApplication;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.util.ArrayList;
import java.util.List;

public final class StickerCollection {

    private static StickerCollection instance;
    /**
     * Holds the last non-empty list read from preferences; when the stored list is empty, it keeps
     * its old contents.
     */
    private List<StickerOnLineEntry> stickers = new ArrayList<>();

    private StickerCollection() {
    }

    public static synchronized StickerCollection getInstance() {
        if (instance == null) {
            instance = new StickerCollection();
        }
        return instance;
    }

    /**
     * Synchronized on the same instance as loadStickers, so a read cannot interleave with the add
     * and save.
     */
    public final synchronized void addSticker(StickerOnLineEntry sticker) {
        loadStickers();

        // contains relies on StickerOnLineEntry.equals, so an entry that is already saved is
        // neither added nor written again.
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);
            String value = JsonUtils.toJson(stickers);
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext());
            FontSettings.saveCollectedStickers(p, value);
        }
    }

    public final synchronized List<StickerOnLineEntry> loadStickers() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext());
        String value = FontSettings.getCollectedStickers(p);
        List<StickerOnLineEntry> datas = JsonUtils.parseStickerList(value);
        // A null or empty parse result is returned as is, so callers must handle null. Only a
        // non-empty result replaces the cache, and the cached list itself is then returned.
        if (datas == null || datas.size() == 0) return datas;

        stickers.clear();
        stickers.addAll(datas);
        return stickers;
    }
}
