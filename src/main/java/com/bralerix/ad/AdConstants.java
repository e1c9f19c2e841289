package com.bralerix.ad;

/**
 * Ad placement settings of the app's own ad code.
 */
public final class AdConstants {
    /** InMobi placement id of the theme recommend page's native ad; set by the app's configuration. */
    public static long timestamp;

    /**
     * Only static settings live here; the class is never instantiated.
     */
    private AdConstants() {
    }
}
