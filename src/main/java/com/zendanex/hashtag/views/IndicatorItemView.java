/*
 * One tab of the page indicator: an icon with a dot overlay, plus its position. Its colour and
 * maximum width come from the owning HashTagPageIndicator, and measuring keeps the tab no wider
 * than the indicator's tabWidth.
 */
package com.zendanex.hashtag.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.ViewIds;

public final class IndicatorItemView extends RelativeLayout {
	public IndicatorItemView(HashTagPageIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
		LayoutInflater.from(context).inflate(LayoutIds.indicatorItem, this);
		this.icon = ((ImageView)findViewById(ViewIds.indicatorIcon));
		this.dot = ((ImageView)findViewById(ViewIds.indicatorDot));
	}

	public final void applyBackgroundColor() {
		// A dotColor of zero leaves the layout's own dot background.
		if (this.indicator.dotColor != 0) {
			this.dot.setBackgroundColor(this.indicator.dotColor);
		}
	}

	public final int getPosition() {
		return this.position;
	}

	public final void setDotVisibility(int visibility) {
		this.dot.setVisibility(visibility);
	}

	public final void setIconResource(int resId) {
		this.icon.setImageResource(resId);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures normally first. Only when tabWidth is positive and the natural width exceeds it
		// is the view measured again with its width fixed at tabWidth. For example, 140 px with
		// tabWidth 120 becomes 120, while 100 px stays 100.
		if ((this.indicator.tabWidth > 0) && (getMeasuredWidth() > this.indicator.tabWidth)) {
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.indicator.tabWidth, 1073741824), heightMeasureSpec);
		}
	}

	private ImageView dot;
	private ImageView icon;
	final HashTagPageIndicator indicator;
	/**
	 * Tab index that IndicatorClickListener reads through getPosition as the page or tab to
	 * select.
	 */
	int position;
}
