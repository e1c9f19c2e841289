/*
 * Callback that receives the new vertical scroll offset from ScrollListenerView.
 */
package com.bralerix.customview;

public interface OnScrollListener {
	void onScrolled(int top);
}
