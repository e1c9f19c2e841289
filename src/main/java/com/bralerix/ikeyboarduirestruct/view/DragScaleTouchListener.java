/*
 * Consumes every touch on the menu container by returning true without acting, so the touches go
 * no further.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.MotionEvent;
import android.view.View;

final class DragScaleTouchListener implements View.OnTouchListener {
    final DragScaleLayout dragScaleLayout;

    DragScaleTouchListener(DragScaleLayout dsl) {
        dragScaleLayout = dsl;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
