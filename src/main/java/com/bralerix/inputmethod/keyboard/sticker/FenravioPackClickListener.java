/*
 * Opens a tapped Fenravio pack by handing its stickers and name to the owning view's listener,
 * then logs the tap. A view with no tag, or a wrapper with no pack, is ignored.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.fenravio.library.api.model.Pack;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.sticker.PackStickerData;

import java.util.HashMap;
import java.util.Map;

final class FenravioPackClickListener implements View.OnClickListener {
    final FenravioStickerView stickerView;

    FenravioPackClickListener(FenravioStickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    public final void onClick(View view) {
        FenravioPackHolder holder = (FenravioPackHolder)view.getTag();
        if(holder != null) {
            // This assumes the holder's sticker is a PackStickerData, which FenravioPackAdapter
            // sets on every bind.
            Pack pack = ((PackStickerData) holder.sticker).mFenravioPack;
            if(pack != null) {
                this.stickerView.listener.onStickersLoaded(pack.stickers, pack.name);
                Map params = new HashMap<>();
                params.put("n", "" + pack.name);
                // The logged id is the image view's view id, not an id of the pack.
                params.put("id", "" + holder.imageView.getId());
                AnalyticsLogger.logEvent(this.stickerView.getContext(), "keyboard_emoji_sticker_details_onlines", "sticker_online_clk", "item", params);
            }
        }
    }
}
