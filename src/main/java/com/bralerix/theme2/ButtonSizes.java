package com.bralerix.theme2;

/**
 * Key size levels of a theme, numbered from 1; CustomTheme stores them as value - 1.
 */
final class ButtonSizes {
    static final int EXTRA_SMALL = 1;
    static final int SMALL = 2;
    static final int NORMAL = 3;
    /**
     * An alias of NORMAL, stored by CustomTheme as 2.
     */
    static final int DEFAULT = NORMAL;
    static final int LARGE = 4;
    static final int EXTRA_LARGE = 5;

    private ButtonSizes() {
    }

    static int[] getValues() {
        // Stored value is value - 1: EXTRA_SMALL 0 to EXTRA_LARGE 4.
        return new int[]{EXTRA_SMALL, SMALL, NORMAL, LARGE, EXTRA_LARGE};
    }
}
