package com.bralerix.inputmethod.keyboard.internal;

/**
 * The listener a ScrollKeyboardView reports to; the view makes no calls on it.
 */
public interface ScrollKeyboardListener {
}
