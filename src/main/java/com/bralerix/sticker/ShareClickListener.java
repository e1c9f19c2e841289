/*
 * Renders the capture area to a bitmap and saves it under the file name chosen in the activity's
 * onCreate. It then hands the path to shareImage, which also handles an empty path.
 */
package com.bralerix.sticker;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final StickerImageCustomActivity activity;

    ShareClickListener(StickerImageCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String saveFilePath = com.bralerix.utils.BitmapLoader.saveBitmap(this.activity, StickerImageCustomActivity.drawViewToBitmap(this.activity.captureView), StickerImageCustomActivity.shareFileName);
        this.activity.shareImage(saveFilePath);
    }
}
