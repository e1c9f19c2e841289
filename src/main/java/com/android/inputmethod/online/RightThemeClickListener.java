/*
 * Click handler for one theme cell in the recommendation list. It opens the theme's detail through
 * ThemeRecommendFragment.openThemeDetail, then logs a theme_recommend event whose extras hold the
 * theme name under "n" and the list position under "i".
 */
package com.android.inputmethod.online;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.android.inputmethod.online.model.OnlineTheme;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class RightThemeClickListener implements View.OnClickListener
{
    final ThemeRecommendAdapter owner;
    final OnlineTheme item;
    final int position;

    RightThemeClickListener(ThemeRecommendAdapter outterClass, OnlineTheme onlinetheme,
            int positionNum) {
        owner = outterClass;
        item = onlinetheme;
        position = positionNum;
    }

    @Override
    public final void onClick(View view) {
        ThemeRecommendFragment.openThemeDetail(owner.fragment, item);
        Map data = new HashMap();
        // Appending "" turns a null name into the text "null" instead of storing null.
        data.put("n", item.getName() + "");
        data.put("i", position + "");
        AnalyticsLogger.logEventWithExtras(owner.fragment.getActivity(), "theme_recommend", "normal", "item", data);
    }
}
