/*
 * Logs an analytics event each time the sticker pager selects a page, naming the page by its
 * position.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.support.v4.view.ViewPager;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class StickerPageListener implements ViewPager.OnPageChangeListener {
    final EmojiStickerView emojiView;

    StickerPageListener(EmojiStickerView emojiStickerView) {
        emojiView = emojiStickerView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        String page = null;
        // Positions 0 to 3 map to recent, online, category and mine; any other position logs with
        // a null page name.
        switch (position) {
            case 0:
                page = "recent";
                break;
            case 1:
                page = "online";
                break;
            case 2:
                page = "category";
                break;
            case 3:
                page = "mine";
                break;
            default:
                break;
        }
        AnalyticsLogger.logEvent(LatinIME.appContext, "keyboard_emoji_sticker_details", page, "item");
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
