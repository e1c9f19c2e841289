package com.android.inputmethod.online;

import android.app.ActionBar;
import android.text.TextUtils;

/**
 * Keeps the action bar's category dropdown and the theme list's scroll position in step.
 */
final class ActionBarNavigationListener implements ActionBar.OnNavigationListener {
    final CategoryDetailActivity activity;

    final ThemeCategoryDetailFragment fragment;

    ActionBarNavigationListener(CategoryDetailActivity categoryDetailActivity,
                                       ThemeCategoryDetailFragment detailFragment) {
        activity = categoryDetailActivity;
        fragment = detailFragment;
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // A pending category is applied once and then cleared, so later selections are not forced
        // back to it.
        if (activity.categories != null && activity.categories.length > 0) {
            if (!TextUtils.isEmpty(activity.pendingCategory)) {
                for (int i = 0; i < activity.categories.length; i++) {
                    if (activity.pendingCategory.equals(activity.categories[i])) {
                        activity.actionBar.setSelectedNavigationItem(i);
                        activity.pendingCategory = "";
                    }
                }
            }
            if (!TextUtils.isEmpty(activity.categories[itemPosition])) {
                // While ignoreNavigation is set, a selection updates the bar without scrolling the
                // list.
                if (!(activity.ignoreNavigation)) {
                    fragment.scrollToCategory(activity.categories[itemPosition]);
                }
            }
        }
        // Runs even when there are no categories.
        activity.onCategorySelected();
        return true;
    }
}
