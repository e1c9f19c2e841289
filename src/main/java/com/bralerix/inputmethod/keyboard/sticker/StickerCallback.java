/*
 * Reports to a sticker view when a category's stickers have loaded and when one sticker is picked,
 * along with its source.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import com.fenravio.library.api.model.Sticker;

import java.util.List;

public interface StickerCallback {

    void onStickersLoaded(List<Sticker> stickers, String category);

    void onStickerPicked(String sticker, String src);
}
