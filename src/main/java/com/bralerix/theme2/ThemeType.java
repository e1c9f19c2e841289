package com.bralerix.theme2;

/**
 * Kinds of keyboard theme, numbered from 1. ThemeManager keeps one list per kind at index type - 1.
 * A theme file (ApkThemeResources) reports APK and is kept in the FILE list, so the two are one kind.
 */
final class ThemeType {
    static final int BUILT_IN = 1;
    static final int PACKAGE = 2;
    static final int FILE = 3;
    /**
     * Equal to FILE, so a switch cannot list both as cases.
     */
    static final int APK = FILE;
    static final int CUSTOM = 4;
    static final int USER = 5;

    private static final int[] VALUES = {BUILT_IN, PACKAGE, FILE, CUSTOM, USER};

    private ThemeType() {
    }

    static int[] values() {
        // A copy, so callers cannot change VALUES.
        return VALUES.clone();
    }
}
