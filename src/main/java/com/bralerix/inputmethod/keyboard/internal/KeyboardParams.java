package com.bralerix.inputmethod.keyboard.internal;

/**
 * The layout parameters a keyboard file gives its keys. The emoji pages are not read from keyboard files and lay
 * their keys out themselves, so their keys are made with none (null).
 */
public final class KeyboardParams {
    /**
     * Never instantiated; only the type is used.
     */
    private KeyboardParams() {
    }
}
