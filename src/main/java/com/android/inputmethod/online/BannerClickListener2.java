package com.android.inputmethod.online;

import android.content.Intent;
import android.os.Bundle;

import com.android.inputmethod.online.model.OnlineTheme;
import com.daimajia.slider.library.b.e;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a banner tap and opens the detail screen for that theme. The extras keys must match what
 * ThemeOnlineDetailActivity reads.
 */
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
        // "n" holds the theme name and "i" holds its 1-based banner position.
        map.put("n", new StringBuilder().append(theme.getName()).toString());
        map.put("i", new StringBuilder().append(position).toString());
        AnalyticsLogger.logEventWithMap(fragment.getActivity(), "theme_recommend", "rotation", "item", map);
        {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), ThemeOnlineDetailActivity.class);
            Bundle data = new Bundle();
            data.putString("theme_name", theme.getName());
            data.putStringArrayList("theme_pic_id", theme.getPreviewImages());
            String pkgName = theme.getPackageName();
            String desc = theme.getDescription();
            data.putString("theme_package_name", pkgName);
            data.putString("theme_package_desc", desc);
            data.putString("author", theme.getAuthor());
            data.putString("theme_size", theme.getSize());
            data.putString("download_count", theme.getDownloadCount());
            data.putString("theme_mark", String.valueOf(theme.getStars()));
            data.putString("cate_id", theme.getCategoryId());
            intent.putExtra("theme_data", data);
            fragment.startActivity(intent);
        }
    }
}
