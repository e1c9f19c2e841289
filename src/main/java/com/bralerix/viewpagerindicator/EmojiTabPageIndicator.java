package com.bralerix.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralerix.utils.BitmapLoader;

/**
 * A row of icon tabs, one per page of a ViewPager whose adapter is a CategoryIconProvider. The tab of the current
 * page shows the selected icon; a tap on a tab shows its page.
 */
public class EmojiTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;
    private int iconNormalColor;
    private int iconPressedColor;

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab's page index, set when the tabs are built.
            setCurrentItem((Integer) view.getTag());
        }
    };

    public EmojiTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            // Detach from the old pager so its page changes no longer reach this indicator.
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, one per adapter page; no pager or no adapter gives no
        // tabs.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView tab = new ImageView(getContext());
            tab.setTag(i);
            tab.setOnClickListener(tabClickListener);
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Example: a 1080-pixel-wide screen gives 360-pixel tabs for 3 pages and 154-pixel
            // tabs for 10, where the row scrolls.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(getTabWidth(count),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection on an existing tab after the page count shrinks.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        updateTabs();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }
        // If the page really changes, onPageSelected also sets this index and redraws the tabs.
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        updateTabs();
    }

    public void setCurrentTab(int tab) {
        setCurrentItem(tab);
    }

    public int getCurrentTab() {
        return selectedIndex;
    }

    public void setIconNormalColor(int color) {
        iconNormalColor = color;
    }

    public void setIconPressedColor(int color) {
        iconPressedColor = color;
    }

    private int getTabWidth(int count) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Up to 7 tabs share the screen width; more stay at a seventh each. Math.max keeps a zero
        // count from dividing by zero.
        return count <= 7 ? width / Math.max(1, count) : width / 7;
    }

    private void updateTabs() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Tabs get no icons unless the adapter implements CategoryIconProvider.
        if (!(adapter instanceof CategoryIconProvider)) {
            return;
        }
        CategoryIconProvider icons = (CategoryIconProvider) adapter;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ImageView tab = (ImageView) tabLayout.getChildAt(i);
            boolean selected = i == selectedIndex;
            int iconId = selected ? icons.getSelectedIcon(i) : icons.getIcon(i);
            int color = icons.getIconColor(i);
            // A colour of 0 from the provider falls back to the colours set on this view.
            if (color == 0) {
                color = selected ? iconPressedColor : iconNormalColor;
            }
            tab.setImageDrawable(new BitmapDrawable(getResources(),
                    BitmapLoader.createTintedBitmap(getResources(), iconId, color)));
            tab.setSelected(selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updated before the outside listener runs, so it sees the tabs already showing the new
        // page.
        selectedIndex = position;
        updateTabs();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
