/*
 * Opens a new dialog for editing the sticker caption on each click, prefilled with the activity's
 * current text. A length watcher limits typing, and OK hands the field to the save listener.
 * Showing the dialog asks for the soft keyboard. Dismissing it clears the one-time length warning,
 * so the next dialog can warn again.
 */
package com.bralerix.sticker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixlefen.ikeyboard.R;

final class EditTextClickListener implements View.OnClickListener {
    final StickerImageCustomActivity activity;

    EditTextClickListener(StickerImageCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_edit, null);
        EditText editText = (EditText) dialogLayout.findViewById(R.id.editText);
        editText.setText(this.activity.text);
        // The watcher is added after setText, so the prefilled text does not run the length check.
        editText.addTextChangedListener(new TextLengthWatcher(this.activity, editText));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        dialogBuilder.setView(dialogLayout).setTitle(this.activity.resources.getString(R.string.str_sticker_text))
                .setPositiveButton(this.activity.resources.getString(R.string.str_ok),
                    new SaveTextClickListener(this.activity, editText))
                .setNegativeButton(this.activity.resources.getString(R.string.str_cancel), (DialogInterface.OnClickListener) null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new ShowKeyboardListener(this.activity, editText));
        dialog.setOnDismissListener(new ResetFlagDismissListener(this.activity));
        dialog.show();
    }
}
