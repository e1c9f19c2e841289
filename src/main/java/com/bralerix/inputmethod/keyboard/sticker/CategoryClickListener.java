/*
 * Shares a tapped sticker from a category or recent grid with the app being edited, logs the tap
 * and then moves the sticker into the recent list. The view's tag must be a StickerImageHolder;
 * with no holder, or a holder with no sticker, the tap does nothing.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.gif.GifFileUtils;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class CategoryClickListener implements View.OnClickListener {
    final EmojiStickerView stickerView;
    private String categoryName;

    public CategoryClickListener(EmojiStickerView stickerView, String categoryName) {
        super();
        this.stickerView = stickerView;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View view) {
        StickerImageHolder holder = (StickerImageHolder)view.getTag();
        if(holder != null) {
            BaseStickerDate sticker = holder.sticker;
            if(sticker != null) {
                String sharePath;
                // A path such as /s/cat.png is copied to /s/cat.png_share.png and the copy is
                // shared, so the stored file is left as it is; other paths are shared in place.
                if(sticker.stickerLocalPath.endsWith("png")) {
                    StringBuilder builder = new StringBuilder();
                    sharePath = builder.append(sticker.stickerLocalPath).append("_share.png").toString();
                    BitmapLoader.copyImage(sticker.stickerLocalPath, sharePath);
                } else {
                    sharePath = sticker.stickerLocalPath;
                }

                // The share target is the package name held on the static LatinIME instance, which
                // must exist when a tap arrives.
                String packageName = LatinIME.instance.editorPackageName;
                GifFileUtils.shareVideo(this.stickerView.context, packageName, sharePath);

                // Logging errors are swallowed so they cannot stop the sticker from being added to
                // the recent list below.
                try {
                    Map params = new HashMap<>();
                    params.put("n", "" + this.categoryName);
                    // fn is the file name after the last separator, e.g. /x/y/cat.gif gives
                    // cat.gif; a path with no separator gives the whole path, since lastIndexOf
                    // returns -1.
                    params.put("fn", sticker.stickerLocalPath.substring(sticker.stickerLocalPath.lastIndexOf(File.separator) + 1));
                    AnalyticsLogger.logEvent(this.stickerView.context, "keyboard_emoji_sticker_details_category_details", "sticker_cate_detail_clk", "item", params);
                } catch (Exception ignored) {
                    ;
                }

                // Runs last, so the recent list changes only after the share call has returned.
                EmojiStickerView.addRecentSticker(this.stickerView, sticker);
            }
        }
    }
}
