/*
 * Horizontal strip of four icon tabs, kept in step with a ViewPager. Page changes arrive through
 * onPageSelected and end in updateSelection, which moves the pager, marks the selected tab and
 * posts a ScrollToTabTask to bring it into view. updateTabVisibility shows the dot only under the
 * selected tab. The selected index is static, so every indicator shares it and a new one starts on
 * the last page chosen.
 */
package com.zendanex.hashtag.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zendanex.hashtag.AnimIds;
import com.zendanex.hashtag.HashtagResources;

public class HashTagPageIndicator extends HorizontalScrollView implements IndicatorPageListener {

    /**
     * One icon per tab, in page order; its length fixes the tab count at four and matches the page
     * indices 0 to 3 that HashTagView logs.
     */
    private static final int[] tabIcons = {HashtagResources.youtubeTabIcon, HashtagResources.spotifyTabIcon,
            HashtagResources.yelpTabIcon, HashtagResources.contactTabIcon};
    protected final TabContainer tabContainer;
    protected int paddingLeft;
    protected int paddingRight;
    /**
     * populateTabs reapplies this index, which restores the last selection.
     */
    public static int selectedIndex;
    int selectedTab = 0;
    protected ViewPager viewPager;
    /**
     * Pending scroll, kept so a newer selection can cancel it and so attach and detach can re-post
     * or remove it.
     */
    Runnable scrollTask;
    private ViewPager.OnPageChangeListener pageChangeListener;
    OnTabSelectListener tabSelectedListener;
    OnPageSelectListener tabListener;
    /**
     * Set in onMeasure: 40% of the offered width with three or more tabs, half of it with two,
     * otherwise -1.
     */
    int tabWidth;
    /** Colour of the selected tab's dot (0: the layout's). */
    int dotColor;

    public final void setThemeColor(final int color) {
        dotColor = color;
    }

    /**
     * Shared selection path for page changes, populateTabs and width changes in onMeasure. When
     * the pager is already on that position, ViewPager changes nothing, so the call back into
     * onPageSelected does not loop.
     */
    final void updateSelection(final int position) {
        selectedIndex = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }

        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == position);
            child.setSelected(isSelected);
            if (isSelected) {
                final View selectedChild = tabContainer.getChildAt(position);
                // Only the latest scroll should run: an older task still queued is dropped before
                // the new one is posted, so quick page changes don't scroll to stale tabs.
                if (scrollTask != null) {
                    removeCallbacks(scrollTask);
                }
                scrollTask = new ScrollToTabTask(this, selectedChild);
                // Posted to run later on the view's UI thread rather than inside this call.
                post(scrollTask);
            }
        }
    }


    private OnClickListener tabClickListener = new IndicatorClickListener(this);

    public HashTagPageIndicator(final Context context) {
        this(context, null);
    }

    /**
     * Builds the tab row as the single child a HorizontalScrollView allows, wrap-content wide so
     * it can scroll, then creates the tabs at once.
     */
    public HashTagPageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(true);
        tabContainer = new TabContainer(context, AnimIds.tabContainerStyle);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        populateTabs();
    }

    /**
     * Creates tab views only when the container holds fewer than four, so a later call (as from
     * setViewPager) only reapplies the selection.
     */
    public final void populateTabs() {
        final Context context = getContext();
        final int numTab = tabIcons.length;

        if (tabContainer.getChildCount() < numTab) {
            for (int i = 0; i < numTab; i++) {
                final IndicatorItemView indicatorItemView = new IndicatorItemView(this, context);
                indicatorItemView.position = i;
                indicatorItemView.setFocusable(true);
                indicatorItemView.setOnClickListener(tabClickListener);
                indicatorItemView.setIconResource(tabIcons[i]);
                indicatorItemView.setDotVisibility(INVISIBLE);
                // Padding is read from paddingLeft and paddingRight at creation, so setPaddingLeft
                // and setPaddingRight only reach tabs created after them.
                indicatorItemView.setPadding(paddingLeft, 0, paddingRight, 0);
                final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                final float density = metrics.density;
                // 50dp converted to pixels
                final int toolbarItemWidth = (int) (50 * density + 0.5f);
                final LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(toolbarItemWidth, LayoutParams.WRAP_CONTENT, 1.0f);
                tabContainer.addView(indicatorItemView, indicatorParams);
            }
        }

        // An index past the tab count falls back to the last tab; with four tabs, 5 becomes 3.
        if (selectedIndex > numTab) {
            selectedIndex = numTab - 1;
        }
        updateTabVisibility(selectedIndex);
        updateSelection(selectedIndex);
        requestLayout();
    }

    public final void setSelectedTab(final int index) {
        selectedTab = index;
    }

    /**
     * Precondition: view is non-null and already has an adapter, or this throws. The old pager
     * loses its listener before this indicator registers on the new one, and passing the same
     * pager again changes nothing.
     */
    public final void setViewPager(final ViewPager view) {
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(null);
            }

            final PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }

            viewPager = view;
            // setOnPageChangeListener holds a single listener, so this replaces any other set that
            // way; listeners added with addOnPageChangeListener are kept.
            view.setOnPageChangeListener(this);
            populateTabs();
        }
    }

    public final void setTabSelectedListener(final OnTabSelectListener listener) {
        tabSelectedListener = listener;
    }

    public final void setOnPageSelectListener(final OnPageSelectListener listener) {
        tabListener = listener;
    }

    public final void setPaddingRight() {
        paddingRight = 50;
    }

    /**
     * Each tab reapplies its background, and only the tab whose position equals the argument shows
     * its dot; a position with no tab hides every dot.
     */
    public final void updateTabVisibility(final int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final IndicatorItemView tab = (IndicatorItemView) tabContainer.getChildAt(i);
            if (tab != null) {
                tab.applyBackgroundColor();
                if (position == tab.getPosition()) {
                    tab.setDotVisibility(VISIBLE);
                } else {
                    tab.setDotVisibility(INVISIBLE);
                }
            }
        }
    }

    public final void setPaddingLeft() {
        paddingLeft = 50;
    }

    /**
     * Re-posts a scroll that detach removed, so a tab selected while the view was off screen is
     * still scrolled to.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollTask != null) {
            post(scrollTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            removeCallbacks(scrollTask);
        }
    }

    /**
     * With an exact width the tab row fills the viewport, so weighted tabs stretch across a wide
     * strip instead of bunching at the left.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean isLockedWidth = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(isLockedWidth);

        final int tabCount = tabContainer.getChildCount();
        if (tabCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (tabCount > 2) {
                // Example: 1000 pixels offered with four tabs gives a tabWidth of 400; with two
                // tabs it is 500.
                tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
        }
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // The measured width is compared before and after super.onMeasure; if an exact width
        // changed, the selected tab is scrolled to again for the new size.
        if (isLockedWidth && oldWidth != newWidth) {
            updateSelection(selectedIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Keeps the highlight, the dots and the static index in step with the page shown.
     */
    @Override
    public void onPageSelected(final int position) {
        updateSelection(position);
        updateTabVisibility(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
