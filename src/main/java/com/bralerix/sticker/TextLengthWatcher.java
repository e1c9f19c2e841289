/*
 * Caps typing in the caption field. beforeTextChanged keeps the text reference. When that text is
 * longer than 15 characters, afterTextChanged removes the character before the cursor along with
 * any selection, puts the edited buffer back into the field and restores the cursor. The first
 * overflow in a dialog shows a toast and sets the activity's warning flag, which keeps later
 * overflows silent until the dialog is dismissed.
 */
package com.bralerix.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlefen.ikeyboard.R;

final class TextLengthWatcher implements TextWatcher {
    final StickerImageCustomActivity activity;
    final EditText editText;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    TextLengthWatcher(final StickerImageCustomActivity activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing is checked until beforeTextChanged has stored a text at least once.
        if (this.editText != null && this.previousText != null) {
            this.selectionStart = this.editText.getSelectionStart();
            this.selectionEnd = this.editText.getSelectionEnd();
            if (this.previousText.length() > 15) {
                if (!this.activity.lengthWarningShown) {
                    Toast.makeText(this.activity,
                        this.activity.getResources().getString(R.string.sticker_max_length_warning),
                        Toast.LENGTH_LONG).show();
                    this.activity.lengthWarningShown = true;
                }
                // For example, with 16 characters and the cursor after the last one, delete(15,
                // 16) removes the character just typed.
                editable.delete(this.selectionStart - 1, this.selectionEnd);
                int cursorPos = this.selectionStart;
                this.editText.setText(editable);
                this.editText.setSelection(cursorPos);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.previousText = text;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
