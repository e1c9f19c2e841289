package com.bralerix.inputmethod.keyboard;

/**
 * Gives the keyboard pages the emoji panel lays its keys on.
 */
public interface KeyboardProvider {
    /** The element of the emoji keyboard whose page is the template of the recent-emoji page. */
    int ELEMENT_EMOJI_RECENTS = 10;

    EmojiPage getPage(int elementId, boolean forceReload);

    /**
     * The argument is a key width. Pages built after the call use it.
     */
    void setCategory(int keyWidth);
}
