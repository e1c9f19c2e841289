package com.bralerix.theme2;

/**
 * Key shapes of a custom theme, numbered from 1 in the order of the shape buttons btn_shape_1..5;
 * CustomTheme stores them as value - 1. NONE draws no key body.
 */
final class EdgeStyle {
    /**
     * The order matches the shape buttons; renumbering changes what stored themes load as.
     */
    static final int NONE = 1;
    static final int SQUARE = 2;
    static final int ROUND_SMALL = 3;
    static final int ROUND_MEDIUM = 4;
    static final int ROUND_LARGE = 5;

    private EdgeStyle() {
    }

    static int[] getValues() {
        // ROUND_SMALL, for example, is stored as 2.
        return new int[]{NONE, SQUARE, ROUND_SMALL, ROUND_MEDIUM, ROUND_LARGE};
    }
}
