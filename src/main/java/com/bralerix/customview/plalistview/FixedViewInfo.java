package com.bralerix.customview.plalistview;

import android.view.View;

/**
 *  POJO container class describing fixed view data.
 *
 */
public final class FixedViewInfo {

	/**
	 * The public fields view, data and selectable are set by the caller after construction.
	 */
	final PLA_ListView listView;
	
	public FixedViewInfo(PLA_ListView listView) {
		this.listView = listView;
	}

	/** The view to add to the list */
    public View view;
    
    /** The data backing the view. */
    public Object data;
    
    /** <code>true</code> if the fixed view should be selectable in the list */
    public boolean selectable;
    
}
