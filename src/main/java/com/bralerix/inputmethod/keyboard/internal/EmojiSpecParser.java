package com.bralerix.inputmethod.keyboard.internal;

import com.bralerix.inputmethod.keyboard.Key;

/**
 * Reads the items of the emoji category arrays: "codes[|iconName[|minSdk]]", where codes is one or more hex code
 * points joined by '_' (the way emoji image files are named). One code point types itself; several type their
 * text (code Key.CODE_OUTPUT_TEXT).
 */
public final class EmojiSpecParser {
    private EmojiSpecParser() {
    }

    /**
     * An empty codes field gives no code points, and a count other than 1 gives CODE_OUTPUT_TEXT.
     */
    public static int getCode(String spec) {
        int[] codePoints = parseCodes(spec);
        return codePoints.length == 1 ? codePoints[0] : Key.CODE_OUTPUT_TEXT;
    }

    public static String getLabel(String spec) {
        int[] codePoints = parseCodes(spec);
        return new String(codePoints, 0, codePoints.length);
    }

    /** The text a key of several code points types; null for a single code point. */
    public static String getOutput(String spec) {
        int[] codePoints = parseCodes(spec);
        return codePoints.length == 1 ? null : new String(codePoints, 0, codePoints.length);
    }

    /** The lowest SDK that draws the emoji; 0 when the item names none. */
    public static int getMinSdk(String spec) {
        String field = field(spec, 2);
        // A minSdk field that is not a decimal number throws NumberFormatException.
        return field == null || field.isEmpty() ? 0 : Integer.parseInt(field);
    }

    /**
     * Null when the item has only codes; an empty string when the field is there but blank.
     */
    public static String getIconName(String spec) {
        return field(spec, 1);
    }

    private static int[] parseCodes(String spec) {
        String codes = field(spec, 0);
        // With no code points, getLabel and getOutput return an empty string.
        if (codes.isEmpty()) {
            return new int[0];
        }
        String[] hex = codes.split("_");
        int[] codePoints = new int[hex.length];
        for (int i = 0; i < hex.length; i++) {
            // Each part is hex: "1f600" gives 0x1F600 = 128512. A part that is not hex throws
            // NumberFormatException.
            codePoints[i] = Integer.parseInt(hex[i], 16);
        }
        return codePoints;
    }

    private static String field(String spec, int index) {
        // The -1 limit keeps trailing empty fields, so "1f600||" has three fields, the last one
        // empty.
        String[] fields = spec.split("\\|", -1);
        return index < fields.length ? fields[index] : null;
    }
}
