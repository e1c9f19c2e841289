package com.bralerix.ad;

/** Ad settings of the app. */
public final class AdConstants {
    /** The InMobi native placement id of the theme store; the app's id is not in the tree, so it is a setting. */
    public static long timestamp = 0L;
/**
 * Ad placement settings of the app's own ad code.
 */
    /** InMobi placement id of the theme recommend page's native ad; set by the app's configuration. */
    public static long timestamp;

    private AdConstants() {
    }
}
