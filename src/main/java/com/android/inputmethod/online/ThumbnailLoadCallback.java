/*
 * When a thumbnail becomes ready, it calls loadFontPreview again for the same font and text view.
 * That call applies the typeface if the file now exists, or requests the thumbnail again if it
 * does not.
 */
package com.android.inputmethod.online;

import android.widget.TextView;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

final class ThumbnailLoadCallback implements ThumbnailCallBack {

	final FontOnlineFragment fragment;

	final Font font;
	final TextView textView;

	ThumbnailLoadCallback(FontOnlineFragment fragment, Font font, TextView textView) {
		this.fragment = fragment;
		this.font = font;
		this.textView = textView;
	}

	@Override
	public final void onThumbnailReady() {
		fragment.loadFontPreview(font, textView);
	}
}
