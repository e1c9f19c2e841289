package com.android.inputmethod.online.model;

/**
 * Two themes shown side by side in a category's list; the right one may be null.
 */
public class ThemeRow {
    /**
     * The setters store what they get unchecked, so getLeft can return null too.
     */
    private OnlineTheme left;
    private OnlineTheme right;

    public OnlineTheme getLeft() {
        return left;
    }

    public void setLeft(OnlineTheme left) {
        this.left = left;
    }

    public OnlineTheme getRight() {
        return right;
    }

    public void setRight(OnlineTheme right) {
        this.right = right;
    }
}
