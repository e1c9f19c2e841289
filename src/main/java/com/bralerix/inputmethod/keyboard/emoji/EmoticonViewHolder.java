/*
 * Caches a cell's emoticon TextView in the view tag so that recycled cells skip findViewById.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.TextView;

final class EmoticonViewHolder {
	public TextView textView;
	final EmoticonView owner;
	EmoticonViewHolder(EmoticonView emoticonView) {
		this.owner = emoticonView;
	}
}
