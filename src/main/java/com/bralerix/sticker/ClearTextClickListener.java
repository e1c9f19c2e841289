/*
 * Hides the sticker caption and empties both the view and the activity's stored text, so the edit
 * dialog reopens blank.
 */
package com.bralerix.sticker;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final StickerImageCustomActivity activity;

    ClearTextClickListener(StickerImageCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.textView.setVisibility(View.GONE);
        this.activity.textView.setText("");
        this.activity.text = "";
    }
}
