/*
 * Click handler that forwards every click, whichever view was clicked, to the held emoji view as a
 * delete key action.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

final class DeleteKeyListener implements View.OnClickListener {
    
    final EmojiUnicodeBaseView emojiUnicodeView;
    
    DeleteKeyListener(EmojiUnicodeBaseView view) {
        this.emojiUnicodeView = view;
    }
    
    @Override
    public final void onClick(View v) {
        // -5 is the delete key code
        emojiUnicodeView.sendKeyAction(-5);
    }
}
