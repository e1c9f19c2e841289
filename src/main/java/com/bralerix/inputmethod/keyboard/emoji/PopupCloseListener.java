/*
 * Click handler that closes the emoji popups for any clicked view.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Dismiss the popup
        EmojiPopupHelper.dismissPopups();
    }
}
