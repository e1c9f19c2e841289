/*
 * Click handler for tag views that passes their Integer view tag, the list index set by
 * layoutTags, to the tag view's listener when one is set.
 */
package com.bralerix.customview;

import android.view.View;

final class TextClickListener implements View.OnClickListener {
	final MultipleTextView tagView;

	TextClickListener(MultipleTextView multipleTextView) {
		this.tagView = multipleTextView;
	}

	@Override
	public final void onClick(View v) {
		if (this.tagView.listener != null) {
			this.tagView.listener.onTagClick(((Integer) v.getTag()).intValue());
		}
	}
}
