package com.zendanex.hashtag.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row that holds the indicator's tabs, styled by the given theme attribute.
 */
final class TabContainer extends LinearLayout {
	TabContainer(Context context, int defStyleAttr) {
		// No attribute set is passed, so the style comes only from defStyleAttr.
		super(context, null, defStyleAttr);
	}
}
