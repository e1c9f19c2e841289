package com.bralerix.inputmethod.keyboard;

import android.graphics.drawable.Drawable;

import com.bralerix.inputmethod.keyboard.internal.KeyIconSet;
import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

/**
 * One key of a keyboard page: what it shows (label or icon), what it types (a code, or the output text when the
 * code is CODE_OUTPUT_TEXT), its place on the page and whether it is pressed.
 */
public class Key {
    /** The code of a key that types its output text instead of a code point. */
    public static final int CODE_OUTPUT_TEXT = -4;

    private final String label;
    private final String hintLabel;
    private final int iconId;
    private final int code;
    private final String outputText;
    private final int labelFlags;
    private final int backgroundType;
    private final int popupKeyResId;
    private final int popupKeyColumns;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean pressed;

    /**
     * Copies the label, the code and the geometry. The pressed state is not copied, so the copy
     * starts released.
     */
    public Key(Key key) {
        this.label = key.label;
        this.hintLabel = key.hintLabel;
        this.iconId = key.iconId;
        this.code = key.code;
        this.outputText = key.outputText;
        this.labelFlags = key.labelFlags;
        this.backgroundType = key.backgroundType;
        this.popupKeyResId = key.popupKeyResId;
        this.popupKeyColumns = key.popupKeyColumns;
        this.x = key.x;
        this.y = key.y;
        this.width = key.width;
        this.height = key.height;
    }

    /**
     * The key starts at x = 0, y = 0 until setGeometry places it.
     */
    public Key(KeyboardParams params, String label, String hintLabel, int iconId, int code, String outputText,
            int labelFlags, int width, int height, int backgroundType, int popupKeyResId, int popupKeyColumns) {
        this.label = label;
        this.hintLabel = hintLabel;
        this.iconId = iconId;
        this.code = code;
        this.outputText = outputText;
        this.labelFlags = labelFlags;
        this.width = width;
        this.height = height;
        this.backgroundType = backgroundType;
        this.popupKeyResId = popupKeyResId;
        this.popupKeyColumns = popupKeyColumns;
    }

    public int getCode() {
        return code;
    }

    public String getOutputText() {
        return outputText;
    }

    public String getLabel() {
        return label;
    }

    /** The key's icon from the set, drawn with the given alpha; null when the key has none. */
    public Drawable getIcon(KeyIconSet iconSet, int alpha) {
        // A null icon set gives no icon.
        Drawable icon = iconSet == null ? null : iconSet.getIconDrawable(iconId);
        if (icon != null) {
            // Alpha runs from 0 to 255. KeyboardView passes 0xff, fully opaque.
            icon.setAlpha(alpha);
        }
        return icon;
    }

    /**
     * The pressed flag only affects drawing: KeyboardView highlights a pressed key.
     */
    public void onPressed() {
        pressed = true;
    }

    public void onReleased() {
        pressed = false;
    }

    public boolean isPressed() {
        return pressed;
    }

    /** Places the key on its page; the page lays its keys out. */
    public void setGeometry(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean contains(int px, int py) {
        // Left and top edges are inside, right and bottom outside, so two adjacent keys never both
        // claim a point. Example: x = 0, width = 90 covers 0 to 89, and 90 belongs to the next
        // key.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
