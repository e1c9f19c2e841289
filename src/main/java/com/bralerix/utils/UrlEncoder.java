package com.bralerix.utils;

/**
 * Form encoding of request values (the same encoding as UrlUtils.encode).
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String value) {
        return UrlUtils.encode(value);
    }

    /** Like encode, but null gives "". */
    public static String encodeSafe(String value) {
        // A null value is sent as an empty parameter instead of failing.
        return value == null ? "" : UrlUtils.encode(value);
    }
}
