/*
 * Retry button handler: each tap asks loadFonts for the font list again after a failed first load.
 */
package com.android.inputmethod.online;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final FontOnlineFragment fragment;

	RetryClickListener(FontOnlineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadFonts();
	}
}
