package com.bralerix.inputmethod.keyboard;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

/**
 * The keyboard's panel controller: which panel the input view shows (letters area, emoji container, hashtag bar
 * and detail, utility panel) and the hand-offs between them. One instance per process.
 */
public final class KeyboardThemes {
    private static final KeyboardThemes INSTANCE = new KeyboardThemes();

    public static KeyboardThemes getInstance() {
        return INSTANCE;
    }

    private KeyboardThemes() {
    }

    // start and keyboard

    // toolbar and settings

    // emoji panel

    /** The keyboard area of the input view, where the panels and their popups show; null without a keyboard. */
    public View getKeyboardView() {
        return LatinIME.instance == null ? null : LatinIME.instance.keyboardView;
    }

    // GIF panel

    private com.android.inputmethod.latin.plugin.SearchListener searchListener;

    /** The panel that takes the next query of the toolbar's search field; the GIF tab sets itself when its search box is tapped. */
    public void setSearchListener(com.android.inputmethod.latin.plugin.SearchListener listener) {
        searchListener = listener;
    }

    public com.android.inputmethod.latin.plugin.SearchListener getSearchListener() {
        return searchListener;
    }

    // stickers

    // hashtag

    // themes and popups

    /** The built-in keyboard themes; the first is the default and the fallback theme. */
    public static final KeyboardTheme[] THEMES = {
            new KeyboardTheme("AndroidBlack", com.ixlefen.ikeyboard.R.style.KeyboardTheme_AndroidBlack),
            new KeyboardTheme("AndroidWhite", com.ixlefen.ikeyboard.R.style.KeyboardTheme_AndroidWhite),
    };
}
