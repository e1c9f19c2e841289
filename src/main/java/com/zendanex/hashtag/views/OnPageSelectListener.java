/*
 * Receives a tab position; IndicatorClickListener calls it when no pager is attached.
 */
package com.zendanex.hashtag.views;

public abstract interface OnPageSelectListener {
	public abstract void onPageSelected(int position);
}
