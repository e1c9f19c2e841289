package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.emoji.EmojiKey;

/**
 * Finds the emoji key under a touch point of a page, after moving the point by the correction offsets.
 */
public final class KeyDetector {
    private EmojiPage page;
    private int correctionX;
    private int correctionY;

    public void setKeyboard(EmojiPage page, float correctionX, float correctionY) {
        this.page = page;
        // The corrections are truncated toward zero: 2.7 becomes 2, and -2.7 becomes -2.
        this.correctionX = (int) correctionX;
        this.correctionY = (int) correctionY;
    }

    /** The emoji key at the point, or null. */
    public EmojiKey getKeyAt(int x, int y) {
        if (page == null) {
            return null;
        }
        int px = x + correctionX;
        int py = y + correctionY;
        // The first matching key in page order wins. Keys that are not EmojiKey are skipped.
        for (Key key : page.getKeys()) {
            if (key instanceof EmojiKey && key.contains(px, py)) {
                return (EmojiKey) key;
            }
        }
        return null;
    }
}
