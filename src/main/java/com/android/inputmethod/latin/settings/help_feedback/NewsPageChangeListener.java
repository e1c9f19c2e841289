/*
 * Logs which help center page was opened and moves the active tab styling from the previous page
 * to the new one. It reads and writes the activity's tabs and currentPage, so both must be set
 * before the first page change.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpFeedBackNews news;

    private NewsPageChangeListener(HelpFeedBackNews news) {
        this.news = news;
    }

    /**
     * The byte argument is unused. It only selects this package-visible constructor over the
     * private one.
     */
    NewsPageChangeListener(HelpFeedBackNews news, byte marker) {
        this(news);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions 0, 1 and 2 log the tutorial, FAQ and news events. No other position logs
        // anything.
        switch (position) {
            case 0:
                AnalyticsLogger.logEvent(this.news.getBaseContext(), "app_toolbar_helpcenter", "tutorial", "item");
                break;
            case 1:
                AnalyticsLogger.logEvent(this.news.getBaseContext(), "app_toolbar_helpcenter", "faq", "item");
                break;
            case 2:
                AnalyticsLogger.logEvent(this.news.getBaseContext(), "app_toolbar_helpcenter", "news", "item");
                break;
        }

        this.news.tabs[position].activate();
        // With -1 there is no previous tab to dim. Otherwise the previous tab gets the inactive
        // text color and its indicator is hidden.
        if (this.news.currentPage != -1) {
            HelpTab previousTab = this.news.tabs[this.news.currentPage];
            previousTab.titleView.setTextColor(previousTab.context.getResources().getColor(R.color.faq_tab_inactive_text));
            previousTab.indicatorView.setVisibility(View.GONE);
        }
        this.news.currentPage = position;
    }
}
