/*
 * Handles a GIF selection by storing the value as the shared static search query, rerunning the
 * recent-GIF search and showing the keyword in the query box.
 */
package com.bralerix.inputmethod.keyboard.gif;

import com.bralerix.popup.OnGifSelectedListener;

final class CategoryChangeCallback implements OnGifSelectedListener {
	final EmojiGifView emojiGifView;

	CategoryChangeCallback(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
    }

	@Override
	public void onGifSelected(String value, String keyword) {
		EmojiGifView.searchQuery = value;
		emojiGifView.searchLastGifs();
		emojiGifView.queryText.setText(keyword);
	}
}
