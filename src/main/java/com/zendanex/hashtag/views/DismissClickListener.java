/*
 * Click handler on the guide tip image that closes the HashTagGuidePopup it holds.
 */
package com.zendanex.hashtag.views;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final HashTagGuidePopup guide;

	DismissClickListener(final HashTagGuidePopup guide) {
		this.guide = guide;
	}

	@Override public final void onClick(final View v) {
		guide.dismiss();
	}
}
