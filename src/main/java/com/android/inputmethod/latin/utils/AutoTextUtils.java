package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The auto text is the text the page menu offers to type; an empty one is reset to the default label.
 */
public final class AutoTextUtils {
    private AutoTextUtils() {
    }

    public static boolean needsReset(String autoText, Context context) {
        // Null counts as empty, so a missing text is reset too.
        return TextUtils.isEmpty(autoText);
    }
}
