package com.bralerix.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * The colour with its alpha set to alpha (0..1) of full opacity; the RGB part is kept.
     */
    public static int withAlpha(float alpha, int color) {
        // alpha is clamped to 0..1 first; for example, 0.5 gives round(127.5) = 128.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int adjustAlpha(float alpha, int color) {
        return withAlpha(alpha, color);
    }
}
