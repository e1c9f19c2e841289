/*
 * Logs an analytics event naming the tab selected in the main GIF pager. Positions 0 to 3 map to
 * recent, category, hot and local.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.support.v4.view.ViewPager;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class GifPageChangeListener implements ViewPager.OnPageChangeListener {
	final EmojiGifView emojiGifView;

	GifPageChangeListener(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
    }

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		String kind = null;
		switch (position){
			case 0:
				kind = "recent";
				break;
			case 1:
				kind = "category";
				break;
			case 2:
				kind = "hot";
				break;
			case 3:
				kind = "local";
				break;

		}
		// Any other position leaves kind null and is still reported.
		AnalyticsLogger.reportEvent(LatinIME.instance, "keyboard_emoji_gif", kind, "item");
	}
}
