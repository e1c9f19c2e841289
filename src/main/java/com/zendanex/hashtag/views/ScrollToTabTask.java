package com.zendanex.hashtag.views;

import android.view.View;

/**
 * Scrolls the indicator so the selected tab sits in its middle.
 */
final class ScrollToTabTask implements Runnable {
	final HashTagPageIndicator indicator;
	final View tab;

	ScrollToTabTask(HashTagPageIndicator indicator, View tab) {
		this.indicator = indicator;
		this.tab = tab;
	}

	@Override
	public final void run() {
		// This centers the tab. For example, a 100 px tab at left 400 in a 300 px indicator
		// scrolls to 400 − (300 − 100) / 2 = 300.
		int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
		indicator.smoothScrollTo(scrollPos, 0);
		indicator.scrollTask = null;
	}
}
