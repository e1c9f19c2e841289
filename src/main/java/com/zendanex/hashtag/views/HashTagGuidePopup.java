/*
 * Single shared popup that lays a guide tip image over an anchor view, logs a show event, and
 * closes on tap, on an outside touch or after five seconds. show first closes any tip still open,
 * then builds a new PopupWindow. Both show and dismiss manage one pending DismissTask on a shared
 * Handler.
 */
package com.zendanex.hashtag.views;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.HashtagResources;
import com.zendanex.hashtag.LayoutIds;

public final class HashTagGuidePopup {

	/**
	 * Created when the class loads; the Handler built in the constructor binds to that thread's
	 * Looper, so the class must first be used on a thread that has one, such as the main thread.
	 */
	private static HashTagGuidePopup instance = new HashTagGuidePopup();
	PopupWindow      popup;
	private String   showEvent;
	String closeEvent;
	private int      iconResource;
	long             shownTime = 0;
	private Runnable dismissTask;

	private Handler handler;

	private HashTagGuidePopup() {
		handler = new android.os.Handler();
		dismissTask = new DismissTask(this);
	}

	public static HashTagGuidePopup getInstance() {
		return instance;
	}

	public final void show(final View anchor, final int type) {
		if (anchor == null || anchor.getContext() == null) {
			return;
		}
		dismiss();
		final View view = View.inflate(anchor.getContext(), LayoutIds.guideTip, null);
		final ImageView tip = (ImageView) view;
		// Any type other than 1 or 2 keeps the icon and event names of the previous call, which
		// are 0 and null before any call.
		switch (type) {
			case 1:
				iconResource = HashtagResources.categoryGuide;
				showEvent = "category_show";
				closeEvent = "category_close";
				break;
			case 2:
				iconResource = HashtagResources.keywordGuide;
				showEvent = "keyword_show";
				closeEvent = "keyword_close";
				break;
			default:
				break;
		}
		tip.setImageResource(iconResource);
		tip.setOnClickListener(new DismissClickListener(this));
		// Full width and the anchor's height, placed at the anchor's window position, so the tip
		// covers the anchor's strip.
		popup = new PopupWindow(tip, ViewGroup.LayoutParams.MATCH_PARENT, anchor.getHeight());
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		// A background drawable lets outside touches close the popup.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		final int[] location = new int[2];
		anchor.getLocationInWindow(location);
		popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
		shownTime = System.currentTimeMillis();
		AnalyticsLogger.logEvent(anchor.getContext(), "hashtag_guide", showEvent, "page");
		popup.setOnDismissListener(new GuideDismissListener(this, anchor));
		handler.postDelayed(dismissTask, 5000);
	}

	public final void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			handler.removeCallbacks(dismissTask);
		}
	}

	/**
	 * The tip went away (tapped, touched outside or timed out): its timer is no longer needed.
	 */
	static void onGuideDismissed(final HashTagGuidePopup guide) {
		guide.handler.removeCallbacks(guide.dismissTask);
	}

}
