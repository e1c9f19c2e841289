package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.internal.KeyIconSet;

/**
 * A keyboard page: its size, the size of its keys and the keys on it, with the icon set the keys draw from.
 */
public class EmojiPage {
    public KeyIconSet iconSet;
    /** Width and height of the page. */
    public final int width;
    public final int height;
    /** Width of one key; the emoji keys are square. */
    public final int keyWidth;
    /**
     * Held as given. A subclass may pass null here and supply its keys by overriding getKeys.
     */
    private final Key[] keys;

    public EmojiPage(int width, int height, int keyWidth, KeyIconSet iconSet, Key[] keys) {
        this.width = width;
        this.height = height;
        this.keyWidth = keyWidth;
        this.iconSet = iconSet;
        this.keys = keys;
    }

    public Key[] getKeys() {
        return keys;
    }
}
