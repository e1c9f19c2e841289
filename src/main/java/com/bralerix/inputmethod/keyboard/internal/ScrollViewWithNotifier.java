/*
 * ScrollView that reports each overscroll to an OverScrollListener after the platform has handled
 * it.
 */
package com.bralerix.inputmethod.keyboard.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithNotifier extends ScrollView {
    private static final OverScrollListener NO_OP_LISTENER = new EmptyOverScrollListener();
    /**
     * Starts as a shared no-op listener, so onOverScrolled can call it without a null check.
     */
    private OverScrollListener listener = NO_OP_LISTENER;

    public ScrollViewWithNotifier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // super runs first, so the scroll position is updated before the listener hears of it.
        this.listener.notifyOverScrolled();
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
