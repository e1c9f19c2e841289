/*
 * Click handler for one banner slide. It opens the font's link in the fragment's activity, then
 * logs a font_online_rotation_click event whose params carry the font name and the slide position.
 */
package com.android.inputmethod.online;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.LinkUtils;
import com.torberio.fontsdk.bean.Font;

import java.util.HashMap;
import java.util.Map;

final class BannerClickListener implements com.daimajia.slider.library.b.e {

	final FontOnlineFragment fragment;
	final Font font;
	/**
	 * One-based slide index, because buildBanners passes i + 1, so the first slide logs "1".
	 */
	final int position;

	BannerClickListener(FontOnlineFragment fragment, Font font, int position) {
		this.fragment = fragment;
		this.font = font;
		this.position = position;
	}

	@Override
	public final void a() {
		LinkUtils.openLink(fragment.getActivity(), font.getLinkUrl());
		Map<String, String> params = new HashMap<>();
		// Concatenating with "" turns a null name into the text "null" instead of storing a null
		// value.
		params.put("n", "" + font.getName());
		params.put("i", "" + position);
		AnalyticsLogger.logEvent(fragment.getActivity(), "font_online", "font_online_rotation_click", "item", params);
	}
}
