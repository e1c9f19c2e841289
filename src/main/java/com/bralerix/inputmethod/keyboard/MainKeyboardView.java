package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The keyboard area of the input view, below the toolbar strip. The letter keyboard is not part of this app's
 * tree; the panels (emoji container, utility panel) show here, and popups anchor on it.
 */
public class MainKeyboardView extends FrameLayout {
    /**
     * This is the only constructor, so layout XML cannot inflate the view; it has to be created in
     * code.
     */
    public MainKeyboardView(Context context) {
        super(context);
    }
}
