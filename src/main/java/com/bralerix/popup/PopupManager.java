/*
 * Singleton registry of the BasePopup objects that have been shown. show builds a popup's view the
 * first time it meets that popup and then registers it; dismissal goes through each popup's
 * dismissPopup, which calls remove.
 */
package com.bralerix.popup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class PopupManager {

    /** 管理类. */
    private static PopupManager instance = new PopupManager();
    /** 显示Popup列表. */
    private List<BasePopup> popups = new ArrayList<BasePopup>();

    public static PopupManager getInstance() {
        return instance;
    }

    private PopupManager() {
    }

    /**
     * 隐藏制定的Popup.
     * @param popup Popup
     */
    public static void dismiss(BasePopup popup) {
        if (popup != null) {
            popup.dismissPopup();
        }
    }

    /**
     * 显示popup.
     * @param anchor anchor
     * @param popup BasePopup
     */
    public void show(View anchor, BasePopup popup) {
        if (anchor != null && popup != null) {
            // A registered popup is only shown again when hidden, and createView is not rerun, so
            // it keeps its current window.
            if (popups.contains(popup)) {
                if (!popup.isShowing()) {
                    popup.showPopup(anchor);
                }
            } else {
                // The view must exist before showPopup, and the popup is registered only after
                // being shown.
                popup.createView(anchor.getContext());
                popup.showPopup(anchor);
                popups.add(popup);
            }
        }
    }

    /**
     * popup全部隐藏.
     */
    public void dismissAll() {
        // dismissPopup会从列表中移除自身，所以遍历副本
        for (BasePopup popup : new ArrayList<BasePopup>(popups)) {
            if (popup != null) {
                popup.dismissPopup();
            }
        }
        popups.clear();
    }

    /**
     * 从列表中移除.
     * @param popup BasePopup
     */
    public void remove(BasePopup popup) {
        if (popup != null) {
            popups.remove(popup);
        }
    }
}
