package com.bralerix.popup;

/**
 * Popup关闭时回调.
 */
public interface DismissListener {
    /**
     * @see AnimatedPopupWindow#dismiss()
     */
    void onDismiss();
}
