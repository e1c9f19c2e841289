package com.bralerix.inputmethod.keyboard.internal;

import android.content.SharedPreferences;

import com.bralerix.inputmethod.keyboard.EmojiPage;

/**
 * The page of one emoji category (0 = recent emojis), with keys of keyWidth laid out on the template's width.
 */
public final class EmojiCategoryKeyboard extends EmojiKeyboard {
    public EmojiCategoryKeyboard(int keyWidth, SharedPreferences prefs, EmojiPage template, int maxKeys,
            int category) {
        // Category 0 makes this the recent page, with newest-first order and storage.
        super(keyWidth, prefs, template, maxKeys, category);
    }
}
