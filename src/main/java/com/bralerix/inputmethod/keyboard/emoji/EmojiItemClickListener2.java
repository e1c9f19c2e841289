/*
 * Click handler for one emoji list cell: it captures that cell's string when the cell is bound and
 * commits it through the adapter's owning view.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

final class EmojiItemClickListener2 implements View.OnClickListener {
    final EmojiListAdapter adapter;
    final String text;
    EmojiItemClickListener2(EmojiListAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.owner.commitText(this.text);
    }
}
