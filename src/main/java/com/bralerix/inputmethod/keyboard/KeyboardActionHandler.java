package com.bralerix.inputmethod.keyboard;

/**
 * Receives what the keyboard and its panels type: key presses with their codes, text, and key repeats.
 */
public interface KeyboardActionHandler {
    /** Does nothing; the handler of a panel that is not attached to the input method. */
    KeyboardActionHandler EMPTY = new KeyboardActionHandler() {
        // Every call on EMPTY is ignored, so a panel can call its handler without checking for
        // null.
        @Override
        public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        }

        @Override
        public void onCodeInput(int primaryCode, int x, int y) {
        }

        @Override
        public void onReleaseKey(int primaryCode, boolean withSliding) {
        }

        @Override
        public void onTextInput(String text) {
        }

        @Override
        public void onKeyRepeat() {
        }
    };

    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    void onCodeInput(int primaryCode, int x, int y);

    void onReleaseKey(int primaryCode, boolean withSliding);

    void onTextInput(String text);

    void onKeyRepeat();
}
