/*
 * Groups the EmojiRow entries that EmojiRowAdapter draws as one item; the byte argument of the
 * delegating constructor is ignored.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import java.util.ArrayList;

final class EmojiSection {

	final EmojiArtView owner;

	public ArrayList<EmojiRow> rows;
	private EmojiSection(EmojiArtView emojiArtView) {
        this.owner = emojiArtView;
        this.rows = new ArrayList<EmojiRow>();
    }

	EmojiSection(EmojiArtView emojiArtView, byte unused) {
		this(emojiArtView);
	}

}
