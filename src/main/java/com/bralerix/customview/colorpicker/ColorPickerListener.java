package com.bralerix.customview.colorpicker;

/**
 * Told the colour the user picked.
 */
public interface ColorPickerListener {
    /**
     * color is an ARGB int; ColorPickerView only ever passes opaque colours.
     */
    void onColorSelected(int color);
}
