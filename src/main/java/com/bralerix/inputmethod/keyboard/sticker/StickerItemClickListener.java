/*
 * Opens the detail screen for a tapped online sticker pack and logs whether that pack was local or
 * online.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.sticker.StickerOnLineEntry;

final class StickerItemClickListener implements View.OnClickListener {
    final StickerOnLineEntry sticker;
    /**
     * Only its status is read. StickerOnlineAdapter passes the same entry for both fields.
     */
    final StickerOnLineEntry detailSticker;
    final StickerOnlineAdapter adapter;

    StickerItemClickListener(StickerOnlineAdapter stickerOnlineAdapter, StickerOnLineEntry sticker, StickerOnLineEntry stickerOnLineEntry) {
        adapter = stickerOnlineAdapter;
        this.sticker = sticker;
        detailSticker = stickerOnLineEntry;
    }

    @Override
    public final void onClick(View v) {
        StickerOnlineAdapter.openDetail(adapter, sticker);

        // Status 5 logs detail_local and any other status logs detail_online; the detail screen
        // opens first in both cases.
        if (detailSticker.status == 5) {
            AnalyticsLogger.logEventWithExtra(adapter.context, "sticker", "detail_local", "item", "n", sticker.stickerName);
        } else {
            AnalyticsLogger.logEventWithExtra(adapter.context, "sticker", "detail_online", "item", "n", sticker.stickerName);
        }
    }
}
