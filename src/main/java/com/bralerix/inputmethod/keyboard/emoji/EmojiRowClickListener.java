/*
 * Click handler for a whole emoji row: it parses each hex code point string, converts it with
 * EmojiUtils.codePointToString, appends the results in row order and commits the joined string
 * through the owning view.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.android.inputmethod.latin.utils.EmojiUtils;

final class EmojiRowClickListener implements View.OnClickListener {
	final EmojiRowAdapter adapter;
    final EmojiRow emoji;
	EmojiRowClickListener(EmojiRowAdapter emojiRowAdapter, EmojiRow emojiRow) {
		this.adapter = emojiRowAdapter;
		this.emoji = emojiRow;
	}

	@Override
	public final void onClick(View view) {
		StringBuilder stringBuilder = new StringBuilder();
		// An empty row commits an empty string.
		int i = this.emoji.codePoints.size();
		for (int i2 = 0; i2 < i; i2++) {
			stringBuilder.append(EmojiUtils.codePointToString(Integer.parseInt(
					this.emoji.codePoints.get(i2), 16)));
		}
		String emoji = stringBuilder.toString();
		this.adapter.owner.commitText(emoji);
	}
}
