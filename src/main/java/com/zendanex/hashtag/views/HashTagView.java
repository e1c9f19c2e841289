/*
 * Hashtag panel joining a ViewPager of result pages with a HashTagPageIndicator of tabs. initViews
 * inflates the layout into this view, attaches the HashTagPagerAdapter to the pager and the
 * indicator to the pager, and registers this view for item selection, page changes and tab
 * selection. Page changes reach the adapter and log an analytics event naming the category and the
 * current keyword. selectTab is the entry point that sets the keyword and moves to a page.
 */
package com.zendanex.hashtag.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.ViewIds;
import com.zendanex.hashtag.adapter.HashTagPagerAdapter;
import com.zendanex.hashtag.scroll.ItemSelectListener;

import java.util.HashMap;
import java.util.Map;

public class HashTagView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
		ItemSelectListener, OnTabSelectListener {

	public ImageView            leftIcon;
	public ImageView            rightIcon;
	private HashTagPagerAdapter adapter;
	public ViewPager            viewPager;
	public HashTagPageIndicator pageIndicator;
	public LinearLayout         footer;

	public static int defaultPage;

	/** The keyboard's accent colour, for the pages' texts and spinners (0: leave the layout's). */
	public static int themeColor;

	/** The panel itself, which takes the theme's background. */
	public View contentView;

	public String keyword = "";

	public HashTagView(Context context) {
		super(context);
		initViews(context);
	}

	public HashTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public HashTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {

		// Inflating with this view as the root attaches the layout here and returns this view.
		contentView = LayoutInflater.from(context).inflate(LayoutIds.hashtagView, this);
		leftIcon = (ImageView) findViewById(ViewIds.leftIcon);
		rightIcon = (ImageView) findViewById(ViewIds.rightIcon);
		viewPager = (ViewPager) findViewById(ViewIds.viewPager);
		pageIndicator = (HashTagPageIndicator) findViewById(ViewIds.pageIndicator);
		footer = (LinearLayout) findViewById(ViewIds.footer);

		adapter = new HashTagPagerAdapter(context);
		adapter.setItemSelectListener(this);

		// The adapter must be set before setViewPager, which throws for a pager without one.
		viewPager.setAdapter(adapter);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setPaddingLeft();
		pageIndicator.setPaddingRight();
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		// Added beside the indicator's own listener, which the indicator set with
		// setOnPageChangeListener, so both receive page changes.
		viewPager.addOnPageChangeListener(this);
		pageIndicator.setTabSelectedListener(this);
		adapter.setHostView(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		adapter.onPageSelected(position);

		trackCategory(position);

	}

	/**
	 * Indices follow the indicator's icon order; any other position logs a null category.
	 */
	private void trackCategory(int position) {
		Map<String, String> map = new HashMap<String, String>();
		String cg = null;
		switch (position) {
			case 0:
				cg = "youtube";
				break;
			case 1:
				cg = "spotify";
				break;
			case 2:
				cg = "yelp";
				break;
			case 3:
				cg = "contact";
				break;
		}

		map.put("cg", cg);
		map.put("keyword", keyword);
		AnalyticsLogger.logEventWithExtras(getContext(), "keyboard_toolbar_hashtag_details", "hashtag_category", "page", map);
	}

	@Override
	public void onItemSelected(int position, String keyword) {
		onHashTagSelected(position, keyword);
	}

	/**
	 * A result was sent with its category; the keyboard's panel commits it.
	 */
	public void onHashTagSelected(int category, String text) {
	}

	@Override
	public final void onTabSelected(int position) {
		adapter.onTabSelected(position);
	}

	/**
	 * Stores the keyword only when the adapter exists, then moves the pager. When the pager is
	 * already on that tab, ViewPager fires no onPageSelected, so the category is logged here
	 * instead; otherwise onPageSelected logs it.
	 */
	public final void selectTab(int tab, String keyword) {

		if (adapter != null) {
			adapter.setKeyword(keyword);
			this.keyword = keyword;
		}

		if (viewPager.getCurrentItem() == tab) {
			trackCategory(tab);
		}
		viewPager.setCurrentItem(tab);
	}
}
