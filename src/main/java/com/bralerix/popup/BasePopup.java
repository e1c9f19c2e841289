/*
 * Base for the popups that PopupManager tracks: subclasses build their AnimatedPopupWindow in
 * createView and show it in showPopup, while dismissPopup tears it down and unregisters it.
 */
package com.bralerix.popup;

import android.content.Context;
import android.view.View;

/**
 * 弹出窗口基类.
 */
public abstract class BasePopup {

    /** 弹出窗口. */
    protected AnimatedPopupWindow popup;

    /**
     * 创建view.
     *
     * @param context Context
     */
    protected abstract void createView(Context context);

    /**
     * 展示.
     *
     * @param parent parent
     */
    protected abstract void showPopup(View parent);

    /**
     * popup否显示.
     *
     * @return true：显示; false：隐藏
     */
    public final boolean isShowing() {
        return popup == null ? false : popup.isShowing();
    }

    /**
     * Popup隐藏.
     */
    protected void dismissPopup() {
        if (popup != null) {
            if (popup.isShowing()) {
                // An exception from dismiss is ignored, so the popup is still unregistered and
                // reset below.
                try {
                    popup.dismiss();
                } catch (Exception e) {
                }
            }
        }
        PopupManager.getInstance().remove(this);
        // Clearing the window makes a later createView build a new one.
        popup = null;
    }
}
