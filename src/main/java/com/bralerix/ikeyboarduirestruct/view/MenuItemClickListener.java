package com.bralerix.ikeyboarduirestruct.view;

import android.view.View;

import com.bralerix.ikeyboarduirestruct.model.MenuItem2;

/**
 * A tap on a menu row runs the row's own click listener.
 */
final class MenuItemClickListener implements View.OnClickListener {
    final LeftDrawContainer container;
    final MenuItem2 item;

    MenuItemClickListener(LeftDrawContainer ldc, MenuItem2 item) {
        container = ldc;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The row's listener is read at tap time, so a listener set after the row was built still
        // applies; a row without one does nothing.
        if (item.getClickListener() != null) {
            item.getClickListener().onClick(v);
        }
    }
}
