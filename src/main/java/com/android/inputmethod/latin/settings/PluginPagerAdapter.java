package com.android.inputmethod.latin.settings;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the toolbar's plug-in bars: one page per view, in the order given.
 */
public final class PluginPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<View>();

    public void setViews(List<View> pages) {
        // The pages are copied, so later changes to the caller's list do not reach the pager.
        views.clear();
        views.addAll(pages);
    }

    /** The view of a page, or null past the end. */
    public View getViewAt(int position) {
        return position < views.size() ? views.get(position) : null;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws if the page is still attached
        // elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on a data change, so the pager rebuilds all pages after
        // setViews.
        return POSITION_NONE;
    }
}
