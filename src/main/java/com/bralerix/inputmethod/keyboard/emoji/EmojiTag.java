/*
 * Data holder used as a view tag: two code points, an icon resource, and the ImageView whose icon
 * it updates.
 */
package com.bralerix.inputmethod.keyboard.emoji;

public final class EmojiTag {
    public int firstCode;
    public int secondCode;
    public int iconResId; // Drawable shown in iconView
    /**
     * Held weakly, so the tag does not keep the ImageView alive, and get() may return null.
     */
    public java.lang.ref.WeakReference<android.widget.ImageView> iconView; // Reference to update icon

    public EmojiTag(int firstCode, int secondCode, int iconResId, android.widget.ImageView iconView) {
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.iconView = new java.lang.ref.WeakReference<>(iconView);
        this.iconResId = iconResId;
    }
}
