/*
 * Feeds the help center's prebuilt page views to the pager by position. It adds and removes the
 * same view objects rather than creating new ones.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class NewsPagerAdapter extends PagerAdapter {
    final HelpFeedBackNews news;

    public ArrayList<View> pages = null;

    public NewsPagerAdapter(HelpFeedBackNews newsPager, ArrayList pagesView) {
        this.news = newsPager;
        this.pages = pagesView;
    }

    @Override
    public final void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(this.pages.get(position));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(this.pages.get(position), 0);
        // Each time a page is added to the pager, its web view reloads its URL. A page the pager
        // removes and adds again starts loading from scratch.
        this.news.loadPage(this.news.webViews[position], this.news.pageUrls[position]);
        return this.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object viewObj) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // key.
        return view == viewObj;
    }
}
