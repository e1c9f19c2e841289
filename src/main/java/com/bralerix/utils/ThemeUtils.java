package com.bralerix.utils;

import android.text.TextUtils;

/**
 * Tells theme package names from the link and page markers ("url:", "url_without_detail:",
 * "themeactivity") that the theme store puts in their place.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isLocalTheme(String name) {
        // Any ':' marks a link marker such as "url:", and "themeactivity" anywhere marks a page;
        // null or empty names are not themes.
        return !TextUtils.isEmpty(name) && !name.contains(":") && !name.contains("themeactivity");
    }
}
