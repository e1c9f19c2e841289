/*
 * Declares the view fields of one sticker cell, shared with StickerViewHolder by inheritance.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.widget.ImageView;
import android.widget.TextView;

public class StickerViewHolderBase {
    public ImageView imageView;
    public ImageView previewImageView;
    public TextView sizeText;
    public TextView statusText;
    public TextView titleText;
}
