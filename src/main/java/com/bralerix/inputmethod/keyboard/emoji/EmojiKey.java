/*
 * Keyboard key for emoji that adds an index, a Resources handle and a color index to Key, and
 * supplies no icon while the default font is selected. Keys built from keyboard parameters keep
 * index 0 and color index -1, while the lightweight constructor takes both from its arguments and
 * passes null params and zero sizes to Key.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.latin.settings.FontConstants;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.internal.KeyIconSet;
import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

public class EmojiKey extends Key {
    private int index = 0;	
    private Resources resources = null;
	private int colorIndex = -1;
	private int unusedFlag = 0;

	/**
	 * The emoji-specific fields are copied only when the source is itself an EmojiKey; a plain Key
	 * leaves index 0, null resources and color index -1.
	 */
	public EmojiKey(Key key) {
		super(key);
		if (key instanceof EmojiKey){
            this.index = ((EmojiKey) key).index;
            this.resources = ((EmojiKey) key).resources;
            this.colorIndex = ((EmojiKey) key).colorIndex;     
		}
	}

	public EmojiKey(KeyboardParams keyboardParams, String key, int code,
			String label, int labelFlags, int width, int height,
			int backgroundType, int popupKeyResId, int popupKeyColumns,
			Resources resources2) {
		super(keyboardParams, key, null, 0, code, label, labelFlags, width,
				height, backgroundType, popupKeyResId, popupKeyColumns);
		this.resources = resources2;
		this.colorIndex = -1;
	}

	public EmojiKey(String key, int index, int code, String label,
			Resources resources2, int colorIndex) {
		super(null, key, null, 0, code, label, 0, 0, 0, 0, 0, 0);
		this.index = index;
		this.resources = resources2;
		this.colorIndex = colorIndex;
	}

	public final int getIndex() {
		return this.index;
	}

	public final int getColorIndex() {
		return this.colorIndex;
	}

	/**
	 * Returns null when FontSettings.currentFont is == FontConstants.DEFAULT_FONT, so no icon
	 * drawable is given for that font; any other font falls back to Key's own icon lookup.
	 */
	@Override
	public final Drawable getIcon(KeyIconSet iconSet, int index) {
		if (FontSettings.currentFont == FontConstants.DEFAULT_FONT) {
			return null;
		} else {
			return super.getIcon(iconSet, index);
		}
	}
}
