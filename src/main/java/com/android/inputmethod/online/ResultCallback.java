/*
 * Receives the non-empty response text from ThemeRequestTask on the main thread.
 */
package com.android.inputmethod.online;

public interface ResultCallback {
    public void onResult(String json);
}
