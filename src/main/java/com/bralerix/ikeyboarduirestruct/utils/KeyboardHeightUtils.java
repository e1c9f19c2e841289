package com.bralerix.ikeyboarduirestruct.utils;

import android.content.Context;

/**
 * Screen size for the keyboard resize overlay.
 */
public final class KeyboardHeightUtils {
    private KeyboardHeightUtils() {
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        // The height of the display in the current configuration, in pixels.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
