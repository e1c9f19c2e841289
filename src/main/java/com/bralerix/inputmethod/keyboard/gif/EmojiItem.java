/*
 * One emoji with its description and drawable id; resId 0 means it is drawn as text.
 */
package com.bralerix.inputmethod.keyboard.gif;

public final class EmojiItem {
    public final String description;
    public final String emoji;
    public int resId = 0;

    EmojiItem(String emoji, String description) {
        this.description = description;
        this.emoji = emoji;
    }
}
