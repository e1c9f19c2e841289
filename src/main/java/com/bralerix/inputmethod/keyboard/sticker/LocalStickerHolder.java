/*
 * Row holder for a local sticker category; it adds the bound category so a click listener can read
 * it back from the row tag.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import com.bralerix.model.sticker.StickerCategoryData;

final class LocalStickerHolder extends StickerViewHolderBase {
    private StickerCategoryData category;
    final LocalStickerView stickerView;

    LocalStickerHolder(LocalStickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    public final StickerCategoryData getCategory() {
        return this.category;
    }

    public final void setCategory(StickerCategoryData category) {
        this.category = category;
    }
}
