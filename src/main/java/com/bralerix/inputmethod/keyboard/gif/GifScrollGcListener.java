/*
 * Requests a garbage collection each time an attached list or grid stops scrolling, and ignores
 * scroll positions.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.widget.AbsListView;

final class GifScrollGcListener implements AbsListView.OnScrollListener {
	final EmojiGifView emojiGifView;

	GifScrollGcListener(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Only the idle state triggers it; touch scrolling and flings do nothing.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			System.gc();
			break;
		}
	}
}
