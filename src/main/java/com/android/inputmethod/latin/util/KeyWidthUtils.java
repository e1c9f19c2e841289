package com.android.inputmethod.latin.util;

import android.content.Context;
import android.content.res.Resources;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;

/**
 * Size of the emoji keys: the keyboard width shared by the columns of an emoji page.
 */
public final class KeyWidthUtils {
    private KeyWidthUtils() {
    }

    public static int computeKeyWidth(Resources res, Context context) {
        // Integer division drops the remainder, so 1080 / 7 = 154 with 2px spare. A column count
        // of 0 throws ArithmeticException.
        return KeyboardSize.getWidth(res, context) / res.getInteger(R.integer.emoji_keyboard_columns);
    }
}
