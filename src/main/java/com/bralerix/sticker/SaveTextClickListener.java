/*
 * Applies the caption typed in the edit dialog when OK is pressed, after trimming surrounding
 * whitespace.
 */
package com.bralerix.sticker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlefen.ikeyboard.R;

final class SaveTextClickListener implements DialogInterface.OnClickListener {
    final StickerImageCustomActivity activity;
    final EditText editText;

    SaveTextClickListener(StickerImageCustomActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String enteredText = this.editText.getText().toString().trim();
        // Over-length input only shows a toast and keeps the old caption. For example, "  hello  "
        // trims to 5 characters and is accepted, while 16 characters are rejected. Input that
        // trims to empty still makes the caption visible, with no text.
        if (enteredText.length() > StickerImageCustomActivity.maxTextLength) {
            Toast.makeText(this.activity,
                this.activity.resources.getString(R.string.sticker_max_length_warning),
                Toast.LENGTH_SHORT).show();
        } else {
            this.activity.textView.setVisibility(View.VISIBLE);
            this.activity.textView.setText(enteredText);
            this.activity.text = enteredText;
        }
    }
}
