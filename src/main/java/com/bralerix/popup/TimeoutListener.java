package com.bralerix.popup;

/**
 * Popup过期回调方法.
 */
public interface TimeoutListener {
    /**
     * @see AnimatedPopupWindow#setTimeoutListener
     */
    void onTimeout();
}
