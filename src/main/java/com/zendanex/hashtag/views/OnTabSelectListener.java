/*
 * Receives a tapped tab position, including re-taps of the current page.
 */
package com.zendanex.hashtag.views;

public abstract interface OnTabSelectListener {
	public abstract void onTabSelected(int position);
}
