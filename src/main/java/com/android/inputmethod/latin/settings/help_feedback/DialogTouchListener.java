/*
 * Touch handler that dismisses the help dialog when its blank background area is touched.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.view.MotionEvent;
import android.view.View;

final class DialogTouchListener implements View.OnTouchListener {
    final HelpDialog dialog;

    DialogTouchListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.dialog.dismiss();
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
