/*
 * Ties one key to a grid cell and, on click, hands the clicked view and that key to the owning
 * EmojiView's onEmojiClicked. The key is fixed at construction, so EmojiGridAdapter creates a new
 * listener on each bind.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.bralerix.inputmethod.keyboard.Key;

final class EmojiItemClickListener implements View.OnClickListener {
    final EmojiGridAdapter adapter;
    final Key emoji;

    EmojiItemClickListener(EmojiGridAdapter adapter,
                                  Key emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(View v) {
        EmojiView.emojiManager.getCategory();
        adapter.emojiView.onEmojiClicked(v, emoji);
    }
}
