/*
 * Opens the detail screen for the right theme of a two-theme row with the same steps as the
 * left-hand listener: an analytics event with name and one-based row number, a Bundle of the
 * theme's fields under "theme_data", the host intent's "from" extra if present, then
 * ThemeOnlineDetailActivity.
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.online.model.OnlineTheme;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

final class SecondItemClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;

    final OnlineTheme theme;

    /**
     * Row position in the adapter list, where category headers also take positions.
     */
    final int position;

    SecondItemClickListener(ThemeListAdapter themeListAdapter, OnlineTheme themeEntity, int index) {
        adapter = themeListAdapter;
        theme = themeEntity;
        position = index;
    }

    @Override
    public final void onClick(View view) {
        ThemeCategoryDetailFragment themeCategoryDetailFragment = adapter.fragment;
        Map<String, String> params = new HashMap<String, String>();
        params.put("n", theme.getName());
        params.put("i", "" + (position + 1));
        AnalyticsLogger.logEvent(themeCategoryDetailFragment.getActivity(), "theme_category_details", "cate_theme", "item", params);
        Intent intent = new Intent();
        intent.setClass(themeCategoryDetailFragment.getActivity(), ThemeOnlineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("theme_name", theme.getName());
        bundle.putStringArrayList("theme_pic_id", theme.getPicIds());
        String packageName = theme.getPackageName();
        String desc = theme.getDesc();
        bundle.putString("theme_package_name", packageName);
        bundle.putString("theme_package_desc", desc);
        bundle.putString("author", theme.getAuthor());
        bundle.putString("theme_size", theme.getSize());
        bundle.putString("download_count", theme.getDownloadCount());
        // The mark goes through String.valueOf, so the receiver always gets it as text.
        bundle.putString("theme_mark", String.valueOf(theme.getMark()));
        bundle.putString("cate_id", theme.getCateId());
        intent.putExtra("theme_data", bundle);
        // Failures while copying "from" are swallowed and the screen opens anyway.
        try {
            if (themeCategoryDetailFragment.getActivity().getIntent().hasExtra("from")) {
                intent.putExtra("from", themeCategoryDetailFragment.getActivity().getIntent().getSerializableExtra("from"));
            }
        } catch (Exception e) {

        }
        // Started from the fragment rather than from the activity.
        themeCategoryDetailFragment.startActivity(intent);
    }
}
