package com.bralerix.push;

/**
 * Where a click on a server push leads, as the server's 1-based target_type: the app's own page, a URL, a store
 * page, or a theme.
 */
final class PushTargetType {
    /**
     * Numbered from 1 to match the server's target_type.
     */
    static final int DEFAULT = 1;
    static final int URL = 2;
    static final int MARKET = 3;
    static final int THEME = 4;

    private PushTargetType() {
    }

    /**
     * A new array on each call, so callers cannot change the values.
     */
    static int[] values() {
        return new int[]{DEFAULT, URL, MARKET, THEME};
    }
}
