package com.bralerix.customview.plalistview;

/**
 * Tracks whether the list view kept its window focus and attachment since the
 * attach count was recorded.
 */
class WindowFocusTracker {
    final PLA_AbsListView listView;

    /**
     * Captured by recordWindowAttachCount. A detach and reattach changes the live count, which
     * makes isWindowStable return false.
     */
    private int attachCount;

    private WindowFocusTracker(PLA_AbsListView listView) {
        this.listView = listView;
    }

    // Accessor overload; the extra parameter is not used
    WindowFocusTracker(PLA_AbsListView listView, byte ignored) {
        this(listView);
    }

    public final void recordWindowAttachCount() {
        attachCount = listView.getWindowAttachCount();
    }

    /**
     * @return true if the list view has window focus and its window attach count
     *         is still the recorded one
     */
    public final boolean isWindowStable() {
        return listView.hasWindowFocus()
                && listView.getWindowAttachCount() == attachCount;
    }
}
