/*
 * Asks the input method service to show the soft keyboard for the caption field when the edit
 * dialog appears. SHOW_IMPLICIT marks the request as not made explicitly by the user. Any
 * exception is ignored, so a failure only leaves the keyboard hidden.
 */
package com.bralerix.sticker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final StickerImageCustomActivity activity;
    final EditText editText;

    ShowKeyboardListener(StickerImageCustomActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }
}
