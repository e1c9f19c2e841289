package com.bralerix.pushmsg;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Text forms of push message fields: times as "yyyy-MM-dd HH:mm:ss", and string arrays kept in one column,
 * joined by ','.
 */
public final class StringArrayCodec {
    private StringArrayCodec() {
    }

    /** The time in ms, or -1 when the text is empty or not a time. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // A new SimpleDateFormat on each call, as instances are not thread-safe. The text is
            // read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String join(String[] values) {
        // Null stays null, and an empty array gives "". A value that contains ',' splits into two
        // on the way back.
        return values == null ? null : TextUtils.join(",", values);
    }

    public static String[] split(String text) {
        // An empty string needs its own case, because "".split(",") would give one empty element.
        return text == null ? null : (text.isEmpty() ? new String[0] : text.split(","));
    }
}
