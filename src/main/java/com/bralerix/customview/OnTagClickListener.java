/*
 * Callback that receives the list index of a tag clicked in MultipleTextView.
 */
package com.bralerix.customview;

public interface OnTagClickListener {
	void onTagClick(int pos);
}
