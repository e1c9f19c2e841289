/*
 * Opens a tapped local category by passing its directory path and name to the owning view's
 * listener, then logs a scan event with the category name; rows without a holder or category do
 * nothing.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.sticker.StickerCategoryData;

final class LocalStickerClickListener implements View.OnClickListener {
    final LocalStickerView stickerView;

    LocalStickerClickListener(LocalStickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    public final void onClick(View view) {
        LocalStickerHolder holder = (LocalStickerHolder)view.getTag();
        if(holder != null) {
            StickerCategoryData category = holder.getCategory();
            if(category != null) {
                this.stickerView.listener.onStickerPicked(category.dirPath, category.stickerName);
                AnalyticsLogger.logEventWithParam(this.stickerView.getContext(), "keyboard_emoji_sticker_details_mine", "scan", "item", "n", category.stickerName);
            }
        }
    }
}
