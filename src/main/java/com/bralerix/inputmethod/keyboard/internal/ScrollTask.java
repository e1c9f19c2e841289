package com.bralerix.inputmethod.keyboard.internal;

/**
 * Moves the keyboard's scroll view along its scroller, one frame at a time, until the scroller is done.
 */
final class ScrollTask implements Runnable {
    private final ScrollKeyboardView view;

    ScrollTask(ScrollKeyboardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Stops once the scroller is done or the scroll view is gone; otherwise it posts itself
        // again for the next frame.
        if (view.scroller.computeScrollOffset() && view.scrollView != null) {
            view.scrollView.scrollTo(view.scroller.getCurrX(), view.scroller.getCurrY());
            view.postOnAnimation(this);
        }
    }
}
