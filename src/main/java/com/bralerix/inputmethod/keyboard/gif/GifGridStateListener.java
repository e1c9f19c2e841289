/*
 * Switches between the GIF grid and the toolbar as the grid reports being shown or hidden; hiding
 * also sets the progress helper's message to the no-results text.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;

import com.android.inputmethod.latin.R;

final class GifGridStateListener implements GifGridListener {
	final EmojiGifView emojiGifView;

	GifGridStateListener(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	@Override
	public void onGridHidden(GifGridView gridView) {
		emojiGifView.toolbarView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		emojiGifView.progressHelper.messageView.setText(R.string.search_no_results);
    }

	@Override
	public void onGridShown(GifGridView gridView) {
		emojiGifView.toolbarView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}

}
