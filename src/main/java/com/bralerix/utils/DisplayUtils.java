package com.bralerix.utils;

import android.content.Context;

/**
 * Sizes taken from the display and the system resources.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Width in pixels of a notification's large icon. */
    public static int getNotificationIconSize(Context context) {
        // A system dimension, already converted to pixels for this display's density.
        return context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
    }
}
