package com.bralerix.customview.plalistview;

import android.view.ContextMenu;
import android.view.View;

/**
 * Extra menu information provided to the
 * {@link android.view.View.OnCreateContextMenuListener#onCreateContextMenu(ContextMenu, View, ContextMenu.ContextMenuInfo)}
 * callback when a context menu is brought up for a PLA_AdapterView.
 */
public final class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {

    /**
     * The constructor stores the three values as given. All fields stay public and can be changed
     * afterwards.
     */
    public AdapterContextMenuInfo(View targetView, int position, long id) {
        this.targetView = targetView;
        this.position = position;
        this.id = id;
    }

    /** The child view for which the context menu is being displayed. */
    public View targetView;

    /** The position in the adapter for which the context menu is being displayed. */
    public int position;

    /** The row id of the item for which the context menu is being displayed. */
    public long id;
}
