package com.bralerix.inputmethod.keyboard.internal;

/**
 * Told when a ScrollViewWithNotifier scrolls past its end.
 */
public interface OverScrollListener {
    /**
     * Takes no arguments, so the direction and distance are not passed.
     */
    void notifyOverScrolled();
}
