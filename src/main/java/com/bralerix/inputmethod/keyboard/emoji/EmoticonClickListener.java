/*
 * Click handler for an emoticon cell that reads the text shown in the cell's emoticon TextView at
 * click time and commits it through the adapter's listener view, not its owner.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;

final class EmoticonClickListener implements View.OnClickListener {
	final EmoticonGridAdapter adapter;

	EmoticonClickListener(EmoticonGridAdapter emoticonGridAdapter) {
		this.adapter = emoticonGridAdapter;
	}

	@Override
	public final void onClick(View clickView) {
		String s = ((TextView) clickView.findViewById(R.id.emoticon)).getText()
				.toString();
		this.adapter.listener.commitText(s);
	}
}
