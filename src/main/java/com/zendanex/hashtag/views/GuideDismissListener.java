/*
 * Logs an analytics event when the hashtag guide popup closes, after notifying the popup,
 * recording roughly how long it stayed on screen.
 */
package com.zendanex.hashtag.views;

import android.view.View;
import android.widget.PopupWindow;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class GuideDismissListener implements PopupWindow.OnDismissListener {
	GuideDismissListener(HashTagGuidePopup hashTagDashboard, View anchor) {
		this.owner = hashTagDashboard;
		this.anchor = anchor;
	}

	@Override
	public final void onDismiss() {
		HashTagGuidePopup.onGuideDismissed(this.owner);
		// Seconds shown, plus one and capped at 5. For example, 2,300 ms gives 2 + 1 = 3, and
		// 9,000 ms gives 10, which is reported as 5.
		int ts = (int)(System.currentTimeMillis() - this.owner.shownTime) / 1000 + 1;
		if (ts > 5) {
			ts = 5;
		}

		AnalyticsLogger.logEvent(this.anchor.getContext(), "hashtag_guide", this.owner.closeEvent, "item", "n", String.valueOf(ts));
	}

	final View anchor;
	final HashTagGuidePopup owner;
}
