/*
 * Holds one row of emoji as hexadecimal code point strings, in display order, for EmojiRowAdapter
 * and EmojiRowClickListener.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import java.util.ArrayList;

final class EmojiRow {

    final EmojiArtView owner;

    public ArrayList<String> codePoints;

    private EmojiRow(EmojiArtView emojiArtView) {
        this.owner = emojiArtView;
        this.codePoints = new ArrayList<String>();
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    EmojiRow(EmojiArtView emojiArtView, byte unused) {
        this(emojiArtView);
    }

}
