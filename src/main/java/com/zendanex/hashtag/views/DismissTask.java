/*
 * Timer task that HashTagGuidePopup posts to close itself after five seconds.
 */
package com.zendanex.hashtag.views;

final class DismissTask implements Runnable {

	final HashTagGuidePopup guide;

	DismissTask(final HashTagGuidePopup guide) {
		this.guide = guide;
	}

	@Override public final void run() {
		guide.dismiss();
	}
}
