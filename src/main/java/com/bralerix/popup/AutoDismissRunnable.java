/*
 * Posted by AnimatedPopupWindow after its timeout; it only calls the popup's timeout listener, and
 * only while the popup is still showing.
 */
package com.bralerix.popup;

final class AutoDismissRunnable implements Runnable {

    /** 窗口. */
    final AnimatedPopupWindow popup;

    /**
     * 超时回调Runnable.
     * @param popup 窗口
     */
    AutoDismissRunnable(AnimatedPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.isShowing()) {
            if (popup.timeoutListener != null) {
                popup.timeoutListener.onTimeout();
            }
        }
    }
}
