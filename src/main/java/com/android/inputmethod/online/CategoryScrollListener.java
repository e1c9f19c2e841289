/*
 * Turns the theme list's scroll position into the category shown by CategoryDetailActivity: when a
 * scroll settles, the row two below the first visible one is read and its category is passed to
 * selectCategory, with an analytics event when that row is a theme pair.
 */
package com.android.inputmethod.online;

import android.widget.AbsListView;

import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.online.model.ThemeRow;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class CategoryScrollListener implements AbsListView.OnScrollListener {

    final ThemeCategoryDetailFragment fragment;

    CategoryDetailActivity activity;

    CategoryScrollListener(ThemeCategoryDetailFragment themeCategoryDetailFragment) {
        fragment = themeCategoryDetailFragment;
        // Read once here, so the listener must be built while the fragment is attached to a
        // CategoryDetailActivity.
        activity = (CategoryDetailActivity) fragment.getActivity();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Looks two rows past the top; for example, first visible 5 in a 6-row list gives
                // 7, which the clamp below lowers to 5, the last row.
                int first = fragment.listView.getFirstVisiblePosition() + 2;
                if (first >= fragment.listView.getCount()) {
                    first = fragment.listView.getCount() - 1;
                }

                if (fragment.listView.getItemAtPosition(first) instanceof String) {
                    activity.selectCategory((String) fragment.listView.getItemAtPosition(first));
                } else if (fragment.listView.getItemAtPosition(first) instanceof ThemeRow) {
                    activity.selectCategory(((ThemeRow)fragment.listView.getItemAtPosition(first)).getLeft().getCateId());
                    AnalyticsLogger.logEvent(fragment.getActivity(), "theme_category_details", "category_slide", "item", "n", ((ThemeRow)fragment.listView.getItemAtPosition(first)).getLeft().getCateId().toLowerCase(FontSettings.getLocale()));
                }
                System.gc();
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }
}
