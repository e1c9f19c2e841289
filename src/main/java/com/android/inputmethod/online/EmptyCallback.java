/*
 * Called by ThemeRequestTask when a request yields no text or throws IOException.
 */
package com.android.inputmethod.online;

public interface EmptyCallback {
    public void onEmpty();
}
