package com.zendanex.hashtag.views;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {
	IndicatorClickListener(HashTagPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(View view) {
		IndicatorItemView itemView = (IndicatorItemView)view;
		if (itemView != null) {
			if (this.indicator.viewPager != null) {
				int oldChecked = this.indicator.viewPager.getCurrentItem();
				int newChecked = itemView.getPosition();
				this.indicator.viewPager.setCurrentItem(newChecked);
				// Tapping the already-selected page tells the reselect listener, since
				// setCurrentItem would not report a change.
				if ((oldChecked == newChecked) && (this.indicator.reselectListener != null)) {
					this.indicator.reselectListener.onPageSelected(newChecked);
				}
			} else if (this.indicator.tabSelectListener != null) {
				this.indicator.tabSelectListener.onTabSelected(itemView.getPosition());
				HashTagPageIndicator.currentTab = itemView.getPosition();
				this.indicator.setCurrentTab(HashTagPageIndicator.currentTab);
			}
		}
	}

	final HashTagPageIndicator indicator;
}
