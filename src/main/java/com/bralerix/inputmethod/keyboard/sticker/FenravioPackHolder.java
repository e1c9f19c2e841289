package com.bralerix.inputmethod.keyboard.sticker;

import android.widget.TextView;

/**
 * Holder for a Fenravio pack row, which adds the pack name label.
 */
final class FenravioPackHolder extends FenravioStickerHolder {
    public TextView nameView;
    final FenravioStickerView stickerView;

    FenravioPackHolder(FenravioStickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }
}
