package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The selector bar's move button: a press shows the move animation, a horizontal drag moves the cursor one step
 * per sixth of the button's width, a tap moves it one step left, and the release brings the controls back.
 */
public final class TouchImageView extends ImageView {
    private SelectorControl selectorControl;
    private float lastX;
    private boolean moved;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectorControl(SelectorControl control) {
        this.selectorControl = control;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a control, it acts as a plain ImageView.
        if (selectorControl == null) {
            return super.onTouchEvent(event);
        }
        // At least 1 px so that a zero width before layout cannot loop forever. A 120 px button
        // gives a 20 px step: a 50 px drag moves twice, and the remaining 10 px carry over.
        float step = Math.max(1, getWidth() / 6f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moved = false;
                selectorControl.showAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The loops handle fast drags that span several steps. lastX moves one step at a
                // time, so the remainder is kept.
                while (event.getX() - lastX >= step) {
                    // false moves right, true moves left.
                    selectorControl.moveCursor(false);
                    lastX += step;
                    moved = true;
                }
                while (lastX - event.getX() >= step) {
                    selectorControl.moveCursor(true);
                    lastX -= step;
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap with no drag step moves one step left.
                    selectorControl.moveCursor(true);
                }
                selectorControl.showControls();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel brings the controls back without the tap step.
                selectorControl.showControls();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
