/*
 * Builds a swiping keyboard toolbar: the host suggestion strip followed by one panel per plugin
 * name from FontSettings, shown in a ViewPager with one indicator bar per real page. When there is
 * more than one page, buildPages puts a copy of the last panel in front and a fresh suggestion
 * strip at the end. onPageSelected then jumps without animation from either copy to its real page,
 * so swiping wraps around. The constructor and onSettingChanged both rebuild the page list before
 * handing it to the adapter and redrawing indicators, and every page change resets search bars and
 * ends an open search.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.R;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.settings.PluginPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PluginPanelView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Tint for the indicator bars and for the panels' icons, text and borders; each view reads it
     * when built, so a later change only reaches views created afterwards.
     */
    @SuppressWarnings("all")
    public static int themeColor;

    /**
     * True while a SearchBarView's input is attached to the IME; SearchOpenListener sets it, and
     * the other search listeners and page changes clear it.
     */
    public static boolean searchActive = false;

    private Context context;

    /**
     * The suggestion strip shown as the first real page; its attrs and suggestionStrip are reused
     * to build the trailing copy.
     */
    SuggestionMenuView hostView;

    /**
     * Real pages in order: hostView first, then each recognised plugin panel.
     */
    private ArrayList<View> pluginViews = new ArrayList<>();

    /**
     * Pages actually given to the adapter: the same single view when pluginViews holds one,
     * otherwise pluginViews with a copy on each end, so its size is pageCount + 2.
     */
    private ArrayList<View> pagerViews = new ArrayList<>();

    private boolean pageChanging = false;

    /**
     * Pager position of the shown real page, 1 to pageCount when pages wrap; positions 0 and
     * pageCount + 1 hold the copies.
     */
    private int currentPage = 1;

    /**
     * Number of real pages including the host, and also the number of indicator bars.
     */
    private int pageCount = 0;

    PluginPagerAdapter pagerAdapter;

    ViewPager pager;

    /**
     * Index of the bar currently drawn bright; it starts at 0 to match the first bar that
     * updateIndicators highlights.
     */
    private int lastIndicatorIndex;

    /**
     * Search bars to collapse on every page change; the copy made of a last search bar is not in
     * this list.
     */
    private List<Resettable> resettableViews = new ArrayList<>();

    @SuppressWarnings("all")
    protected ImageView[] pageIndicators;

    private ViewGroup indicatorLayout;

    public PluginPanelView(Context context, View hostView) {
        super(context);
        searchActive = false;
        this.context = context;
        this.hostView = (SuggestionMenuView) hostView;
        LayoutInflater.from(context).inflate(R.layout.plugin_panel_view, this);
        this.pager = (ViewPager) findViewById(R.id.sb_pager);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.sb_pager_indicator);
        this.pagerAdapter = new PluginPagerAdapter();
        // buildPages hands indicatorLayout to SelectorBarView, which is why that layout is looked
        // up first.
        buildPages();
        pagerAdapter.setViews(pagerViews);
        // Keeps up to three pages on each side of the current one alive, so nearby panels and the
        // wrap copies are not torn down while swiping.
        this.pager.setOffscreenPageLimit(3);
        updateIndicators();
        pager.setAdapter(pagerAdapter);
        // Starts on position 1, the real host page, rather than the leading copy at 0.
        pager.setCurrentItem(currentPage);
        pager.setOnPageChangeListener(this);
    }

    private void updateIndicators() {
        if (pager == null || pagerAdapter == null)
            return;

        final int count = this.pageCount;

        // With zero or one page the strip is hidden, but the single bar is still built.
        if (count <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }

        // Bars are rebuilt from scratch on each call: 12 by 2 pixel strips in themeColor with 4
        // pixels on either side, the first bright (alpha 225) and the rest dim (45).
        pageIndicators = new ImageView[count];
        indicatorLayout.removeAllViews();

        for (int index = 0; index < count; index++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 2);
            layoutParams.setMargins(4, 0, 4, 0);
            indicator.setLayoutParams(layoutParams);
            indicator.setBackgroundColor(themeColor);
            if (index == 0) {
                indicator.getBackground().setAlpha(225);
            } else {
                indicator.getBackground().setAlpha(45);
            }
            indicatorLayout.addView(indicator);
            pageIndicators[index] = indicator;
        }
    }

    /**
     * Plugin names other than the four matched below are skipped. Example: the names Search and
     * Selector give pluginViews [host, search, selector], pageCount 3, and pagerViews [selector
     * copy, host, search, selector, host copy].
     */
    private void buildPages() {
        // gather all views and build new pages
        pagerViews.clear();
        pluginViews.clear();
        pluginViews.add(hostView);

        resettableViews.clear();

        for (String plugin : FontSettings.getPluginNames()) {
            View panel = null;

            if ("Search".equals(plugin)) {
                panel = new SearchBarView(context);
                resettableViews.add((SearchBarView) panel);
            } else if ("Selector".equals(plugin)) {
                panel = new SelectorBarView(context, indicatorLayout);
            } else if ("Number Bar".equals(plugin)) {
                panel = new EmojiGridView(context);
            } else if ("Emoji Bar".equals(plugin)) {
                panel = new EmojiDownloadToolbar(context);
            }

            // add it to the pages
            if (panel != null)
                pluginViews.add(panel);
        }

        pageCount = pluginViews.size();

        if (pageCount == 1) {
            // if it is only host, do not build pages
            pagerViews.add(pluginViews.get(0));
        } else {
            // The leading copy is a new instance of the last panel's type, because an Android View
            // can have only one parent.
            View last = pluginViews.get(pageCount - 1);

            if (last instanceof SearchBarView) {
                last = new SearchBarView(context);
            } else if (last instanceof SelectorBarView) {
                last = new SelectorBarView(context, indicatorLayout);
            } else if (last instanceof EmojiGridView) {
                last = new EmojiGridView(context);
            } else if (last instanceof EmojiDownloadToolbar) {
                last = new EmojiDownloadToolbar(context);
            }

            if (last != null)
                pagerViews.add(last);

            for (View aPluginView : pluginViews)
                pagerViews.add(aPluginView);

            // The trailing copy of the host is a new suggestion strip built from the host's
            // attributes.
            SuggestionMenuView first = new SuggestionMenuView(context,
                    hostView.attrs,
                    R.attr.suggestionMenuViewStyle,
                    hostView.suggestionStrip);

            pagerViews.add(first);
        }
    }

    /**
     * Collapses the search input only when the view at the pager's current position is a
     * SearchBarView; a position past the list does nothing.
     */
    public final void resetCurrentPage() {
        int currentPageCount = pager.getCurrentItem();
        View resettablePage = null;

        if (pagerViews.size() > currentPageCount)
            resettablePage = pagerViews.get(currentPageCount);

        if (resettablePage instanceof SearchBarView) {
            ((SearchBarView) resettablePage).collapseSearch();
        }
    }

    /**
     * Rebuilds the pages when the plugin setting changes, or refreshes the emoji toolbars when
     * recent emoji change; any other key is ignored.
     */
    public final void onSettingChanged(String key) {
        if ("pref_plugin_setting".equals(key)) {
            buildPages();

            // Returns to the first real page and the first indicator, which updateIndicators below
            // draws bright.
            currentPage = 1;
            lastIndicatorIndex = 0;
            // Old page views are detached from the pager before the adapter receives the new list.
            pager.removeAllViews();
            pagerAdapter.setViews(pagerViews);
            updateIndicators();
            pagerAdapter.notifyDataSetChanged();

            if (pagerViews.size() != 1)
                pager.setCurrentItem(currentPage);
        } else if ("emoji_recent_keys".equals(key)) {
            // This walks pagerViews, so a wrap copy of an emoji toolbar is refreshed too.
            for (View pagerView : pagerViews) {
                if (pagerView instanceof EmojiDownloadToolbar)
                    ((EmojiDownloadToolbar) pagerView).refreshEmojis();
            }
        }
    }

    /**
     * Moves to the first pager position whose view type matches the plugin name, using the same
     * four names as buildPages. Nothing happens for an empty name, an adapter that is not
     * attached, or no match, and the scan stops at the first null view. If the match is the
     * leading copy at position 0, onPageSelected then jumps to the real last page.
     */
    public final void selectPage(String plugin) {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0)
            return;

        if (pager == null || pager.getAdapter() != pagerAdapter)
            return;

        if (TextUtils.isEmpty(plugin))
            return;

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View pagerView = pagerAdapter.getViewAt(i);
            if (pagerView == null) {
                return;
            }

            if (pagerView instanceof SearchBarView) {
                if (plugin.equals("Search")) {
                    pager.setCurrentItem(i);
                    return;
                }
            } else if (pagerView instanceof SelectorBarView) {
                if (plugin.equals("Selector")) {
                    pager.setCurrentItem(i);
                    return;
                }
            } else if (pagerView instanceof EmojiGridView) {
                if (plugin.equals("Number Bar")) {
                    pager.setCurrentItem(i);
                    return;
                }
            } else if (pagerView instanceof EmojiDownloadToolbar) {
                if (plugin.equals("Emoji Bar")) {
                    pager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // 如果用户切换了其它面板
        // View只会重置搜索功能
        for (Resettable resettable : resettableViews)
            resettable.reset();

        // Raised here and cleared by the next scroll-state callback.
        pageChanging = true;

        // Maps copy positions to real ones: with pageCount 3, position 4 becomes 1 and position 0
        // becomes 3, while 1 to 3 stay as they are.
        if (position > pageCount) {
            currentPage = 1;
        } else if (position <= 0) {
            currentPage = pageCount;
        } else {
            currentPage = position;
        }

        // jump without animation so the pages wrap around
        pager.setCurrentItem(currentPage, false);

        // Leaving a page ends an open search; the shared flag is cleared only when an IME instance
        // exists.
        if (searchActive && LatinIME.instance != null) {
            LatinIME.instance.detachSearchInput();
            searchActive = false;
        }

        // update indicator
        int indicatorIndex = currentPage - 1;
        // Example: currentPage 3 gives bar 2. Only a change of index swaps which bar is bright,
        // and the previous bar is dimmed only if it still exists.
        if (indicatorIndex >= 0 && indicatorIndex <= pagerViews.size() - 1) {
            if (lastIndicatorIndex != indicatorIndex) {
                // update indicators
                indicatorLayout.getChildAt(indicatorIndex).getBackground().setAlpha(225);

                if (indicatorLayout.getChildAt(lastIndicatorIndex) != null)
                    indicatorLayout.getChildAt(lastIndicatorIndex).getBackground().setAlpha(45);

                lastIndicatorIndex = indicatorIndex;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pageChanging)
            pageChanging = false;
    }
}
