/*
 * Ends the sticker activity when its close image is clicked; nothing is saved or shared first.
 */
package com.bralerix.sticker;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final StickerImageCustomActivity activity;

    FinishClickListener(StickerImageCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
