package com.bralerix.inputmethod.keyboard.internal;

import android.content.SharedPreferences;

import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.EmojiUtils;
import com.bralerix.inputmethod.keyboard.EmojiPage;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.emoji.EmojiKey;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A page of square emoji keys laid out in rows, as many columns as fit the template page's width. A category
 * page keeps its keys in the order they are added; the recent page (category 0) puts each added key first, keeps
 * at most maxKeys and stores them (pref "emoji_recent_keys": code points and output texts, newest first).
 */
public class EmojiKeyboard extends EmojiPage {
    private final SharedPreferences prefs;
    private final int keySize;
    private final int columns;
    private final int maxKeys;
    private final boolean recents;
    private final List<Key> gridKeys = new ArrayList<Key>();
    private Key[] cachedKeys;

    EmojiKeyboard(int keyWidth, SharedPreferences prefs, EmojiPage template, int maxKeys, int category) {
        // The base keys array is null. getKeys is overridden, so that array is not read.
        super(template.width, template.height, template.keyWidth, template.iconSet, null);
        this.prefs = prefs;
        // A zero or negative keyWidth falls back to the template's key width.
        this.keySize = keyWidth > 0 ? keyWidth : template.keyWidth;
        // As many columns as fit the page, and at least one. Example: width 1080 with 135 px keys
        // gives 8 columns. A key wider than the page still gives 1.
        this.columns = Math.max(1, template.width / Math.max(1, keySize));
        this.maxKeys = maxKeys;
        this.recents = category == 0;
    }

    public void addKey(Key key) {
        synchronized (gridKeys) {
            // Any change drops the laid-out array, so the next getKeys rebuilds it.
            cachedKeys = null;
            if (recents) {
                // Removes every earlier copy of the key. Iterating backwards keeps removals from
                // shifting indices not yet visited.
                for (int i = gridKeys.size() - 1; i >= 0; i--) {
                    if (isSameKey(gridKeys.get(i), key)) {
                        gridKeys.remove(i);
                    }
                }
                // A copy is stored, so laying it out here does not move the key on its own
                // category page.
                gridKeys.add(0, new EmojiKey(key));
                // The oldest keys are trimmed from the end. A maxKeys of 0 or less leaves the page
                // empty.
                while (gridKeys.size() > maxKeys) {
                    gridKeys.remove(gridKeys.size() - 1);
                }
            } else if (gridKeys.size() < maxKeys) {
                gridKeys.add(new EmojiKey(key));
            }
        }
    }

    /** Lays the keys out again after additions; the recent page also stores them. */
    public void updateKeys() {
        JSONArray saved = new JSONArray();
        synchronized (gridKeys) {
            cachedKeys = null;
            if (!recents) {
                // Category pages only drop the layout. Nothing is stored for them.
                return;
            }
            for (Key key : gridKeys) {
                if (key.getCode() == Key.CODE_OUTPUT_TEXT) {
                    saved.put(key.getOutputText());
                } else {
                    saved.put(key.getCode());
                }
            }
        }
        // Written after the lock is released, newest first. Codes are stored as numbers and text
        // keys as strings.
        FontSettings.writeEmojiRecentKeys(prefs, saved.toString());
    }

    /** Fills the page with the stored recent keys, taken from the given pages. */
    public void setKeys(Collection<EmojiCategoryKeyboard> keyboards) {
        // Read and parsed before the lock is taken.
        List<Object> saved = EmojiUtils.parseEmojis(FontSettings.readEmojiRecentKeys(prefs));
        synchronized (gridKeys) {
            cachedKeys = null;
            gridKeys.clear();
            for (Object item : saved) {
                Key key = findKey(keyboards, item);
                // Stored entries not found on the other pages are dropped. Those pages must
                // already hold their keys. At most maxKeys are kept, in stored order.
                if (key != null && gridKeys.size() < maxKeys) {
                    gridKeys.add(new EmojiKey(key));
                }
            }
        }
    }

    @Override
    public Key[] getKeys() {
        synchronized (gridKeys) {
            if (cachedKeys == null) {
                // Positions are assigned when the array is rebuilt: key i goes to column i %
                // columns and row i / columns. Example: with 8 columns of 135 px, key 10 lands at
                // (270, 135).
                cachedKeys = gridKeys.toArray(new Key[gridKeys.size()]);
                for (int i = 0; i < cachedKeys.length; i++) {
                    cachedKeys[i].setGeometry((i % columns) * keySize, (i / columns) * keySize, keySize, keySize);
                }
            }
            // The same array is returned until the next change, so callers must not modify it.
            return cachedKeys;
        }
    }

    public int getKeySize() {
        return keySize;
    }

    public int getColumnCount() {
        return columns;
    }

    private Key findKey(Collection<EmojiCategoryKeyboard> keyboards, Object item) {
        for (EmojiKeyboard keyboard : keyboards) {
            // This page is skipped so that the recent page cannot match its own keys.
            if (keyboard == this) {
                continue;
            }
            for (Key key : keyboard.getKeys()) {
                // An Integer entry matches a key code. Any other entry matches only text keys with
                // equal output text. The first match across the pages wins.
                if (item instanceof Integer ? key.getCode() == (Integer) item
                        : key.getCode() == Key.CODE_OUTPUT_TEXT && item.equals(key.getOutputText())) {
                    return key;
                }
            }
        }
        return null;
    }

    private static boolean isSameKey(Key a, Key b) {
        if (a.getCode() != b.getCode()) {
            return false;
        }
        // Text keys all share CODE_OUTPUT_TEXT, so they also compare by output text. Other keys
        // compare by code alone.
        return a.getCode() != Key.CODE_OUTPUT_TEXT
                || (a.getOutputText() == null ? b.getOutputText() == null : a.getOutputText().equals(b.getOutputText()));
    }
}
