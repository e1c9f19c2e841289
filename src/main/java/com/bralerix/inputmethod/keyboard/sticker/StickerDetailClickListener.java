/*
 * After sharing and logging, the sticker is also moved into the owning EmojiStickerView's recent
 * list. PNG files are shared through a copy with a _share.png suffix; other files are shared from
 * their own path.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.gif.GifFileUtils;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a tap on a Fenravio sticker by sharing its local file to the app in use and logging the
 * tap.
 */
final class StickerDetailClickListener implements View.OnClickListener {
    final EmojiStickerView stickerView;
    private String categoryName;

    public StickerDetailClickListener(EmojiStickerView stickerView, String categoryName) {
        super();
        this.stickerView = stickerView;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view must carry a FenravioStickerHolder as its tag; with no tag, nothing
        // happens.
        FenravioStickerHolder holder = (FenravioStickerHolder)view.getTag();
        if(holder != null) {
            BaseStickerDate sticker = holder.sticker;
            if(sticker != null) {
                String sharePath;
                // Example: /s/x.png is copied to /s/x.png_share.png and the copy is shared; the
                // copy is made again on every tap.
                if(sticker.stickerLocalPath.endsWith("png")) {
                    StringBuilder builder = new StringBuilder();
                    sharePath = builder.append(sticker.stickerLocalPath).append("_share.png").toString();
                    BitmapLoader.copyImage(sticker.stickerLocalPath, sharePath);
                } else {
                    sharePath = sticker.stickerLocalPath;
                }

                // The target package is read from the static LatinIME instance, which must exist
                // when a tap arrives.
                String packageName = LatinIME.instance.editorPackageName;
                GifFileUtils.shareVideo(this.stickerView.context, packageName, sharePath);
                // Logging here is not wrapped in a try, so an exception from it skips adding the
                // sticker to the recent list.
                Map params = new HashMap<>();
                params.put("n", "" + this.categoryName);
                // The logged id is the image view's view id.
                params.put("id", "" + holder.imageView.getId());
                AnalyticsLogger.logEvent(this.stickerView.getContext(), "keyboard_emoji_sticker_details_online_details", "sticker_online_detail_clk", "item", params);
                EmojiStickerView.addRecentSticker(this.stickerView, sticker);
            }
        }
    }
}
