package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import com.bralerix.inputmethod.keyboard.internal.KeyIconSet;
import com.ixlefen.ikeyboard.R;

/**
 * Builds the KeyboardSet for a subtype and a keyboard size.
 */
public final class KeyboardBuilder {
    private final Context context;
    private InputMethodSubtype subtype;
    private int width;
    private int height;

    public KeyboardBuilder(Context context, EditorInfo editorInfo) {
        this.context = context;
    }

    public void setSubtype(InputMethodSubtype subtype) {
        this.subtype = subtype;
    }

    public void setKeyboardGeometry(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The emoji pages have no voice, language-switch or split keys, so these options change none of them. */
    public void setOptions(boolean voiceKeyEnabled, boolean voiceKeyOnSymbols, boolean languageSwitchKeyEnabled,
            boolean splitLayoutEnabled) {
    }

    public KeyboardSet build() {
        // The column count comes from a resource, so it can differ by configuration. It must be
        // above zero, since KeyboardSet divides the width by it.
        int columns = context.getResources().getInteger(R.integer.emoji_keyboard_columns);
        // Width and height are 0 unless setKeyboardGeometry ran first. The subtype is null unless
        // setSubtype ran.
        return new KeyboardSet(new KeyIconSet(context.getResources()), width, height, columns, subtype);
    }
}
