/*
 * Handles a tap on a banner slide: a() logs a "theme_recommend" rotation event with the theme's
 * name under "n" and the slide position under "i", then opens the theme's detail page through the
 * fragment's openThemeDetail. refreshBanner passes 1-based positions, so the first slide reports
 * "1".
 */
package com.android.inputmethod.online;

import com.android.inputmethod.online.model.OnlineTheme;
import com.daimajia.slider.library.b.e;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

final class BannerClickListener2 implements e {
    final OnlineTheme theme;
    final int position;
    final ThemeRecommendFragment fragment;

    BannerClickListener2(ThemeRecommendFragment f, OnlineTheme th, int i) {
        fragment = f;
        theme = th;
        position = i;
    }

    @Override
    public final void a() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("n", new StringBuilder().append(theme.getName()).toString());
        map.put("i", new StringBuilder().append(position).toString());
        AnalyticsLogger.logEventWithMap(fragment.getActivity(), "theme_recommend", "rotation", "item", map);
        ThemeRecommendFragment.openThemeDetail(fragment, theme);
    }
}
