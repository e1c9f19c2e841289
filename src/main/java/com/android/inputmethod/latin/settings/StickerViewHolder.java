package com.android.inputmethod.latin.settings;

import android.widget.ImageView;

/**
 * One preview cell of the pack detail grid.
 */
final class StickerViewHolder {
    /**
     * StickerGridAdapter stores this in the cell's tag.
     */
    ImageView imageView;
}
