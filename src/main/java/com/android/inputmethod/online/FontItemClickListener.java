/*
 * Handles a tap on a font row's download icon. If the font is not downloaded yet, it switches the
 * row to its progress bar and asks the fragment to start the download. In either case it logs a
 * font_online_downloaded event with the font name.
 */
package com.android.inputmethod.online;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.torberio.fontsdk.bean.Font;

final class FontItemClickListener implements View.OnClickListener {
	final FontAdapter adapter;

	final Font font;
	final FontViewHolder holder;

	FontItemClickListener(FontAdapter adapter, Font font, FontViewHolder actualHolder) {
		this.adapter = adapter;
		this.font = font;
		this.holder = actualHolder;
	}

	@Override
	public final void onClick(View v) {
		if (!font.isDownloaded()) {
			holder.progress.setVisibility(View.VISIBLE);
			holder.preview.setVisibility(View.GONE);
			adapter.fragment.startDownload(adapter.fragment.getActivity(), font, holder);
		}
		AnalyticsLogger.logSingleParamEvent(adapter.fragment.getActivity(), "font_online", "font_online_downloaded", "item", "n", font.getName());
	}
}
