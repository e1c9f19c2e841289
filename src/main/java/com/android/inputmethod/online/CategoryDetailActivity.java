/*
 * Hosts a ThemeCategoryDetailFragment for one category. When the launching intent supplies a list
 * of category names, it offers them as action-bar list navigation. The intent's category_name,
 * defaulting to "All", is passed to the fragment as an argument. The navigation listener gets both
 * this activity and the fragment. selectCategory moves the action-bar selection to a named
 * category and sets suppressNavigation before the change. clearSuppressNavigation resets the flag.
 */
package com.android.inputmethod.online;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

public class CategoryDetailActivity extends FragmentActivity {
    private CategorySpinnerAdapter navAdapter;
    String categoryName;
    String[] categoryNames;
    ActionBar actionBar;
    boolean suppressNavigation = false;

    /**
     * Static accessor for the flag. It always returns false.
     */
    static boolean clearSuppressNavigation(CategoryDetailActivity activity) {
        activity.suppressNavigation = false;
        return false;
    }

    public final void selectCategory(String categoryName) {
        if (getActionBar() == null) return;

        if (categoryNames == null || categoryNames.length <= 0 || TextUtils.isEmpty(categoryName))
            return;

        // The loop does not stop at a match. With duplicate names, every matching index that is
        // not currently selected gets selected, and the last one wins. Example: names
        // ["A","B","A"], selected index 0 and name "A": index 0 is skipped as already selected,
        // and index 2 is selected.
        for (int i = 0; i < categoryNames.length; i ++) {
            String cateName = categoryNames[i];
            if (categoryName.equals(cateName) && actionBar.getSelectedNavigationIndex() != i) {
                suppressNavigation = true;
                actionBar.setSelectedNavigationItem(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing extras are treated as an empty bundle, so the defaults below apply.
        if (bundle == null) bundle = new Bundle();

        this.categoryName = bundle.getString("category_name", "All");
        this.categoryNames = bundle.getStringArray("categoryNames");
        // A missing list becomes an empty array. Navigation mode then stays unchanged, although
        // callbacks are still installed.
        if (this.categoryNames == null) categoryNames = new String[0];

        DebugLog.log(categoryName);

        this.navAdapter = new CategorySpinnerAdapter(this, this, categoryNames);

        actionBar = getActionBar();

        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setBackgroundColor(getResources().getColor(R.color.theme_online_background_color));
        titleView.setMinHeight(50);

        ThemeCategoryDetailFragment themeCategoryDetailFragment = new ThemeCategoryDetailFragment();

        Bundle data = new Bundle();
        data.putString("category_name", categoryName);
        themeCategoryDetailFragment.setArguments(data);
        // The fragment replaces the window's content view directly, so no layout of this
        // activity's own is set.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, themeCategoryDetailFragment)
                .commit();

        if (actionBar != null) {
            if (this.categoryNames.length != 0) {
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setCustomView(titleView);
            actionBar.setTitle("");
            actionBar.setListNavigationCallbacks(navAdapter,
                    new ActionBarNavigationListener(this, themeCategoryDetailFragment));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(this, "theme_category_details", "show", "page");
    }
}
