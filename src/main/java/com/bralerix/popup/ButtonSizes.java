package com.bralerix.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the resize overlay closes the keyboard size popup without saving.
 */
final class ButtonSizes implements View.OnTouchListener {
    final KeyboardSizePopup popup;

    ButtonSizes(KeyboardSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event closes the popup. Returning true consumes every event, so none reach
        // the views below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            popup.dismiss();
        }
        return true;
    }
}
