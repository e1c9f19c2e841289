/*
 * Resizes the DragScaleLayout's menu container while the user drags one of its handles, reading
 * and writing the layout's shared fields directly. A down event records the raw touch point and
 * fires onDragStart. Each move takes the distance since the previous event, changes the height for
 * the top handle or the width for a side handle, clamps it and reapplies the layout params. Up or
 * cancel clears the stored point, clamps the measured height once more and fires onDragEnd. Moves
 * rely on the point stored by the preceding down or move.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.DensityUtils;
import com.bralerix.ikeyboarduirestruct.utils.KeyboardHeightUtils;

final class DragResizeListener implements View.OnTouchListener {
    final DragScaleLayout dragScaleLayout;

    DragResizeListener(DragScaleLayout dsl) {
        dragScaleLayout = dsl;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        final int action = event.getAction();
        // Captured before the switch and reapplied on up or cancel, which requests a layout with
        // whatever margins the moves left in it.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dragScaleLayout.topHandle.getLayoutParams();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragScaleLayout.lastTouchY = (int) event.getRawY();
                dragScaleLayout.lastTouchX = (int) event.getRawX();
                if (dragScaleLayout.callback != null) {
                    dragScaleLayout.callback.onDragStart();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the handle itself moves as the layout
                // resizes, so view-relative coordinates would shift under the finger.
                dragScaleLayout.deltaY = (int) (event.getRawY() - dragScaleLayout.lastTouchY);
                dragScaleLayout.deltaX = (int) (event.getRawX() - dragScaleLayout.lastTouchX);
                dragScaleLayout.lastTouchY = (int) event.getRawY();
                dragScaleLayout.lastTouchX = (int) event.getRawX();
                final ViewGroup.LayoutParams layoutParams = dragScaleLayout.menuContainer.getLayoutParams();
                final FrameLayout.LayoutParams topHandleParams = (FrameLayout.LayoutParams) dragScaleLayout.topHandle.getLayoutParams();
                final RelativeLayout.LayoutParams widthLayoutParams = (RelativeLayout.LayoutParams) dragScaleLayout.getLayoutParams();
                if (v.getId() == R.id.top_handle) {
                    // Dragging up gives a negative deltaY, which grows the height. At height 600,
                    // a move from y 900 to 880 gives 620, which is cut to maxHeight if that is
                    // lower.
                    layoutParams.height = layoutParams.height - dragScaleLayout.deltaY;

                    if (layoutParams.height > dragScaleLayout.maxHeight) {
                        layoutParams.height = dragScaleLayout.maxHeight;
                    } else if (layoutParams.height < dragScaleLayout.minHeight) {
                        layoutParams.height = dragScaleLayout.minHeight;
                    }
                    // Moving the top margin keeps the bottom edge bottomOffset above the screen
                    // bottom: a screen of 1920, a height of 620 and an offset of 100 give a margin
                    // of 1200.
                    widthLayoutParams.topMargin = KeyboardHeightUtils.getScreenHeight(dragScaleLayout.keyboard) - layoutParams.height -
                            dragScaleLayout.bottomOffset;
                } else if (!dragScaleLayout.isRightAligned) {
                    // With the left handle, dragging left gives a negative deltaX and widens the
                    // container.
                    layoutParams.width = layoutParams.width - dragScaleLayout.deltaX;
                    if (layoutParams.width > DragScaleLayout.maxWidth) {
                        layoutParams.width = DragScaleLayout.maxWidth;
                    } else if (layoutParams.width < DragScaleLayout.minWidth) {
                        layoutParams.width = DragScaleLayout.minWidth;
                    }
                    // Recentres the top handle with the same formula the constructor uses for the
                    // left-side layout.
                    topHandleParams.leftMargin = (layoutParams.width + dragScaleLayout.keyboard.getResources()
                            .getDimensionPixelSize(R.dimen.side_padding_no_more)) / 2 - DensityUtils.dpToPx(dragScaleLayout.keyboard, 30.0F);
                } else {
                    // With the right handle, dragging right widens the container.
                    layoutParams.width = layoutParams.width + dragScaleLayout.deltaX;
                    if (layoutParams.width > DragScaleLayout.maxWidth) {
                        layoutParams.width = DragScaleLayout.maxWidth;
                    } else if (layoutParams.width < DragScaleLayout.minWidth) {
                        layoutParams.width = DragScaleLayout.minWidth;
                    }
                    topHandleParams.leftMargin = layoutParams.width / 2 - DensityUtils.dpToPx(dragScaleLayout.keyboard, 30.0F);
                }
                dragScaleLayout.menuContainer.setLayoutParams(layoutParams);
                dragScaleLayout.topHandle.setLayoutParams(topHandleParams);
                dragScaleLayout.setLayoutParams(widthLayoutParams);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragScaleLayout.lastTouchY = 0;
                dragScaleLayout.lastTouchX = 0;
                // Checks the measured size from the last layout pass against the height bounds
                // loaded in onMeasure.
                if (dragScaleLayout.menuContainer.getMeasuredHeight() > dragScaleLayout.maxHeight) {
                    final ViewGroup.LayoutParams lParams = dragScaleLayout.menuContainer.getLayoutParams();
                    lParams.height = dragScaleLayout.maxHeight;
                    dragScaleLayout.menuContainer.setLayoutParams(lParams);
                } else if (dragScaleLayout.menuContainer.getMeasuredHeight() < dragScaleLayout.minHeight) {
                    final ViewGroup.LayoutParams lParams = dragScaleLayout.menuContainer.getLayoutParams();
                    lParams.height = dragScaleLayout.minHeight;
                    dragScaleLayout.menuContainer.setLayoutParams(lParams);
                }
                dragScaleLayout.topHandle.setLayoutParams(lp);
                if (dragScaleLayout.callback != null) {
                    dragScaleLayout.callback.onDragEnd();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this handle.
        return true;
    }
}
