/*
 * Handles taps on indicator tabs. With a ViewPager attached it switches pages and reports only a
 * re-tap of the current tab. Without a pager it reports the tab to whichever listener is set,
 * preferring tabSelectedListener, and updates the shared selected index and highlight.
 */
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
				// A change of tab is left to the pager; only a re-tap of the already current tab
				// is forwarded to tabSelectedListener here.
				if ((oldChecked == newChecked) && (this.indicator.tabSelectedListener != null)) {
					this.indicator.tabSelectedListener.onTabSelected(newChecked);
				}
			} else if (this.indicator.tabSelectedListener != null) {
				this.indicator.tabSelectedListener.onTabSelected(itemView.getPosition());
				// selectedIndex is static, so every indicator instance shares it.
				HashTagPageIndicator.selectedIndex = itemView.getPosition();
				this.indicator.updateSelection(HashTagPageIndicator.selectedIndex);
			} else if (this.indicator.tabListener != null) {
				// Without a pager (the bar) the tapped tab is handed to the page-select listener.
				this.indicator.tabListener.onPageSelected(itemView.getPosition());
				HashTagPageIndicator.selectedIndex = itemView.getPosition();
				this.indicator.updateSelection(HashTagPageIndicator.selectedIndex);
			}
		}
	}

	final HashTagPageIndicator indicator;
}
