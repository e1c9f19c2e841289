package com.bralerix.inputmethod.keyboard.internal;

/**
 * The listener of a ScrollKeyboardView that nobody listens to.
 */
final class EmptyScrollKeyboardListener implements ScrollKeyboardListener {
}
