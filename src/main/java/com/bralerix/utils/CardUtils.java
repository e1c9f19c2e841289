package com.bralerix.utils;

import android.os.Build;

/**
 * The toolbar's promo card opens an animated popup, which needs the property animations of API 11.
 */
public final class CardUtils {
    private CardUtils() {
    }

    public static boolean isAvailable() {
        // HONEYCOMB is API 11, the first level with property animations.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
