package com.android.inputmethod.latin.settings;

/**
 * The emoji fonts the keyboard can draw its emoji keys with. A plug-in font is named by its package, where its
 * images are; the unicode font's images ("emoji_u<code>") are in this app.
 */
public final class FontConstants {
    /** The system font: emoji keys show text. */
    public static final String DEFAULT_FONT = "default";
    /** This app's own images. */
    public static final String UNICODE_FONT = "unicode";
    /** The emoji plug-in the keyboard offers to install (images "qisiemoji_<code>"). */
    public static final String QISI_FONT = "com.example.emojiplugin";

    /**
     * Used by index: selectedIndex 2 picks QISI_FONT, so reordering changes which font the offer
     * names.
     */
    public static final String[] FONT_NAMES = {DEFAULT_FONT, UNICODE_FONT, QISI_FONT};
    /** The plug-in font the emoji-font prompt offers, as an index of FONT_NAMES. */
    public static int selectedIndex = 2;

    private FontConstants() {
    }
}
