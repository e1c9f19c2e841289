/*
 * Emoticon panel. setup reads one string array per category from resources, named "emoticon_" plus
 * the lowercased category name, into emoticonsByCategory. It then attaches an EmoticonPagerAdapter
 * and the category indicator. The selected tab is kept in tabIndex so refreshAdapter can reopen
 * it, and clearAdapter hides the panel and detaches its pages. Page selections are logged to
 * analytics one-based.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EmoticonView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {

    private static final String LOG_TAG = EmoticonView.class.getSimpleName();

    // id of emoji icon drawables:
    static final int[] iconResIds = {
            R.drawable.ic_emoticon_happy_03,
            R.drawable.ic_emoticon_sad_03,
            R.drawable.ic_emoticon_face_03,
            R.drawable.ic_emoticon_animal_03,
            R.drawable.ic_emoticon_action_03,
            R.drawable.ic_emoticon_kissing_03,
            R.drawable.ic_emoticon_winking_03
    };

    // id of emoji icon drawables:
    static final int[] selectedIconResIds = {
            R.drawable.ic_emoticon_happy_02,
            R.drawable.ic_emoticon_sad_02,
            R.drawable.ic_emoticon_face_02,
            R.drawable.ic_emoticon_animal_02,
            R.drawable.ic_emoticon_action_02,
            R.drawable.ic_emoticon_kissing_02,
            R.drawable.ic_emoticon_winking_02
    };

    /**
     * Emoticon categories, from the given xml values.
     */
    static final String[] categoryNames = {
            "Happy",
            "Sad",
            "Face",
            "Animal",
            "Action",
            "Kissing",
            "Winking"
    };

    /**
     * Keyed by the names in categoryNames exactly as written, so "Happy" holds the strings of the
     * array emoticon_happy.
     */
    Map<String, ArrayList<String>> emoticonsByCategory = new HashMap<>();
    private EmoticonPagerAdapter pagerAdapter;

    public EmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void setup() {
        super.setup();
        // Rebuilt from resources on every setup call.
        emoticonsByCategory.clear();
        for (int i = 0; i < categoryNames.length; i++) {
            String categoryName = categoryNames[i];
            String emotionKey = "emoticon_" + categoryName.toLowerCase();
            // getIdentifier returns 0 for a missing array, and getStringArray then throws, so
            // every category needs its array.
            int id = context.getResources().getIdentifier(emotionKey, "array", context.getPackageName());

            String[] emotions = context.getResources().getStringArray(id);
            ArrayList<String> emotionList = new ArrayList<>();
            Collections.addAll(emotionList, emotions);
            emoticonsByCategory.put(categoryName, emotionList);
        }

        // The adapter is built once and reused. A later setup only notifies it before attaching it
        // again.
        if (pagerAdapter == null) {
            pagerAdapter = new EmoticonPagerAdapter(this, this);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // Refreshes the indicator so its tabs match the adapter's seven categories.
        tabIndicator.notifyDataSetChanged();
        tabIndicator.setOnPageChangeListener(this);
    }

    /**********************implements of UI controller *********************************/

    @Override
    public final void refreshAdapter() {
        // Shows the panel, reattaches the pages and moves the indicator back to the last selected
        // tab.
        setVisibility(VISIBLE);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setCurrentItem(tabIndex);
    }

    @Override
    public final void clearAdapter() {
        // The null checks let this run before setup has built the adapter.
        setVisibility(GONE);
        if (viewPager != null && pagerAdapter != null)
            viewPager.setAdapter(null);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // 0 is ViewPager's idle state, so a collection is requested once scrolling stops.
        if (arg0 == 0)
            System.gc();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Reads the pager's current item into the inherited tabIndex, which refreshAdapter
        // restores.
        tabIndex = viewPager.getCurrentItem();
        AnalyticsLogger.logEvent(getContext(), "keyboard_emoticon", "category", "item", "i", String.valueOf(index + 1));
    }
}
