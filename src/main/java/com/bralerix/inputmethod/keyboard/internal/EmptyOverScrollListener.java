package com.bralerix.inputmethod.keyboard.internal;

/**
 * The listener of a ScrollViewWithNotifier that nobody listens to.
 */
final class EmptyOverScrollListener implements OverScrollListener {
    /**
     * Ignores the notice; nothing else happens on over-scroll.
     */
    @Override
    public void notifyOverScrolled() {
    }
}
