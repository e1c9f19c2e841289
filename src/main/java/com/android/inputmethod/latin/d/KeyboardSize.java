package com.android.inputmethod.latin.d;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.ixlefen.ikeyboard.R;

/**
 * Keyboard size: the height and width the user chose in the resize popup (stored in the default
 * preferences), else the default height and the full screen width.
 */
public final class KeyboardSize {
    public static final String PREF_KEYBOARD_HEIGHT = "pref_keyboard_height";
    public static final String PREF_KEYBOARD_WIDTH = "pref_keyboard_width";

    /**
     * A cached screen width, 0 until it is first read. Only refreshScreenWidth updates it, so
     * after a rotation that call is needed.
     */
    private static int baseWidth;

    private KeyboardSize() {
    }

    /** Re-reads the screen width, e.g. after a rotation, and returns it. */
    public static int refreshScreenWidth(Resources res) {
        baseWidth = res.getDisplayMetrics().widthPixels;
        return baseWidth;
    }

    /** The screen width, the widest the keyboard can be. */
    public static int getScreenWidth(Resources res) {
        return baseWidth > 0 ? baseWidth : refreshScreenWidth(res);
    }

    /** The keyboard width. */
    public static int getWidth(Resources res, Context context) {
        int width = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEYBOARD_WIDTH, 0);
        int max = getScreenWidth(res);
        // A stored width of 0 or less, or one at least the screen width, falls back to the screen
        // width. On a 1080 screen, 700 stays 700 and 1200 gives 1080.
        return width > 0 && width < max ? width : max;
    }

    /** The keyboard height. */
    public static int getHeight(Context context) {
        int height = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEYBOARD_HEIGHT, 0);
        // A stored height of 0 or less gives the default dimension; there is no min or max check
        // here.
        return height > 0 ? height : context.getResources().getDimensionPixelSize(R.dimen.keyboardHeight);
    }
}
