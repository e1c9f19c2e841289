package com.android.inputmethod.latin;

import com.android.inputmethod.latin.settings.FontConstants;

/**
 * Names of the emoji images of an emoji font: the font's prefix and the code point in hex ("emoji_u1f600").
 */
public final class EmojiIconNames {
    private EmojiIconNames() {
    }

    /**
     * The hex is lower case with no leading zeros or prefix: 0x1F600 gives "1f600".
     */
    public static String resourceName(int codePoint, String font) {
        return resourceName(Integer.toHexString(codePoint), font);
    }

    public static String resourceName(String name, String font) {
        if (FontConstants.QISI_FONT.equals(font)) {
            return "qisiemoji_" + name;
        }
        if (FontConstants.UNICODE_FONT.equals(font)) {
            return "emoji_u" + name;
        }
        // Any other font, the default included, gets the plain "emoji_" prefix.
        return "emoji_" + name;
    }
}
