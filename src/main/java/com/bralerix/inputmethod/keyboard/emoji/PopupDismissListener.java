/*
 * When the tone picker is dismissed, clears the shared skinTonePopup reference and requests a
 * garbage collection.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
    	EmojiPopupHelper.skinTonePopup = null;
        System.gc();
    }
}
