/*
 * Long-press handler that opens the skin tone popup for the pressed view. The popup gets the
 * pressed view's tag, which must be a non-null Integer.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

final class EmojiLongClickListener implements View.OnLongClickListener {
    
    final EmojiView emojiView;
    
    EmojiLongClickListener(EmojiView view) {
        this.emojiView = view;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        EmojiPopupHelper.showSkinTonePopup(emojiView.context, v,  (Integer) v.getTag(), emojiView.itemClickListener);
        // Returning true marks the long press as consumed.
        return true;
    }
}
