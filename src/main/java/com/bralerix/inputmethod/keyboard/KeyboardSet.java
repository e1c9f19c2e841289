package com.bralerix.inputmethod.keyboard;

import android.util.SparseArray;
import android.view.inputmethod.InputMethodSubtype;

import com.bralerix.inputmethod.keyboard.internal.KeyIconSet;

/**
 * The pages KeyboardBuilder made for one size and subtype; each element's page is built once and kept.
 */
public final class KeyboardSet implements KeyboardProvider {
    private final SparseArray<EmojiPage> pages = new SparseArray<EmojiPage>();
    private final KeyIconSet iconSet;
    private final int width;
    private final int height;
    private final int columns;
    private int keyWidth;
    final InputMethodSubtype subtype;

    KeyboardSet(KeyIconSet iconSet, int width, int height, int columns, InputMethodSubtype subtype) {
        this.iconSet = iconSet;
        this.width = width;
        this.height = height;
        this.columns = columns;
        // The default key width splits the page width evenly, with the remainder dropped. Example:
        // 1080 / 8 columns = 135.
        this.keyWidth = width / columns;
        this.subtype = subtype;
    }

    @Override
    public EmojiPage getPage(int elementId, boolean forceReload) {
        EmojiPage page = pages.get(elementId);
        // forceReload replaces the stored page with a new, empty one. Otherwise the cached page is
        // returned.
        if (page == null || forceReload) {
            page = new EmojiPage(width, height, keyWidth, iconSet, new Key[0]);
            pages.put(elementId, page);
        }
        return page;
    }

    /**
     * The emoji page manager hands over the key width it lays its pages out with; the pages built from now on
     * use it.
     */
    @Override
    public void setCategory(int keyWidth) {
        // Zero or a negative width falls back to the even split.
        this.keyWidth = keyWidth > 0 ? keyWidth : width / columns;
        // Cached pages hold the old key width, so they are dropped and rebuilt on the next
        // request.
        pages.clear();
    }
}
