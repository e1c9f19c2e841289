/*
 * Mutable holder for one menu row's data: icon resource id, title, an optional intent, click
 * listener and fragment, and selection, visibility, primary and enabled flags set through setters.
 */
package com.bralerix.ikeyboarduirestruct.model;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public final class MenuItem2 {

    /**
     * Zero until setResId is called, since int fields default to 0.
     */
    private int resId;
    /**
     * Null until setTitle is called; getTitle returns it as is.
     */
    private String title;
    private boolean selected;
    private boolean visible = true;
    private Intent intent;
    private View.OnClickListener clickListener;
    private Fragment fragment;
    /**
     * New items count as primary and enabled unless a setter says otherwise.
     */
    private boolean primary = true;
    private boolean enabled = true;

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setResId(int resId) {
        this.resId = resId;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Selection starts false and changes only through this setter.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getTitle() {
        return title;
    }

    public final int getResId() {
        return resId;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    /**
     * Returns the same resId as getResId; both read the one field set by setResId.
     */
    public final int getIconRes() {
        return resId;
    }

    /** Primary rows go to the main list, the others to the secondary list. */
    public final boolean isPrimary() {
        return primary;
    }

    public final void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
