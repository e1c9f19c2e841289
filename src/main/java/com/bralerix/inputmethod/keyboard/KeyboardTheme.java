package com.bralerix.inputmethod.keyboard;

/**
 * A keyboard theme compiled into the app: its name and the style that holds its attributes.
 */
public final class KeyboardTheme {
    /**
     * Both fields are set once here and never change.
     */
    public final String name;
    public final int styleId;

    public KeyboardTheme(String name, int styleId) {
        this.name = name;
        this.styleId = styleId;
    }
}
