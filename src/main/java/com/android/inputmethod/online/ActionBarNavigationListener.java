/*
 * Keeps the action bar's category dropdown and the theme list in step: a dropdown pick first
 * applies any category name queued on CategoryDetailActivity, then asks
 * ThemeCategoryDetailFragment to scroll to the picked category.
 */
package com.android.inputmethod.online;

import android.app.ActionBar;
import android.text.TextUtils;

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
        // With no category names nothing is selected or scrolled, and itemPosition is only used as
        // an index into a non-empty array.
        if (activity.categoryNames != null && activity.categoryNames.length > 0) {
            if (!TextUtils.isEmpty(activity.categoryName)) {
                for (int i = 0; i < activity.categoryNames.length; i++) {
                    if (activity.categoryName.equals(activity.categoryNames[i])) {
                        activity.actionBar.setSelectedNavigationItem(i);
                        // Clearing categoryName makes the queued selection apply once; later picks
                        // skip this loop.
                        activity.categoryName = "";
                    }
                }
            }
            if (!TextUtils.isEmpty(activity.categoryNames[itemPosition])) {
                // While suppressNavigation is set, a selection updates the bar without scrolling the
                // list.
                if (!(activity.suppressNavigation)) {
                    fragment.scrollToCategory(activity.categoryNames[itemPosition]);
                }
            }
        }
        // Called on every pick, including when the activity has no category names.
        CategoryDetailActivity.clearSuppressNavigation(activity);
        return true;
    }
}
