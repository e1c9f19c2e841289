/*
 * Posted by DragScrollView.setItems; when it runs, it redraws every slot from its data with
 * highlight off, clearing leftover selections.
 */
package com.bralerix.customview.dragscroll;

final class ClearSelectionRunnable implements Runnable {

    final DragScrollView scrollView;

    ClearSelectionRunnable(DragScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        for (ItemHolder item : scrollView.items) {
            item.setHighlighted(false);
        }
    }
}
