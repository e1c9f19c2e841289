package com.bralerix.theme2;

/**
 * What part of the preview a theme change touches (ThemeSelectListener.onThemeSelected). The
 * panels' names are the same modes: a background change is PHOTO, a key change GRADIENT, a font
 * colour change TEXT_COLOR and a font size change BUTTON_SIZE.
 */
final class ApplyMode {
    /**
     * ALL is 0 and touches the whole preview.
     */
    static final int ALL = 0;
    static final int GRADIENT = 1;
    static final int PHOTO = 2;
    static final int BUTTON_SIZE = 3;
    static final int TEXT_COLOR = 4;
    static final int FONT = 5;
    /**
     * Each alias equals its mode, so a switch cannot list both as cases.
     */
    static final int BUTTON = GRADIENT;
    static final int BACKGROUND = PHOTO;
    static final int FONT_COLOR = TEXT_COLOR;
    static final int FONT_SIZE = BUTTON_SIZE;

    private ApplyMode() {
    }
}
