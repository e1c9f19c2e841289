package com.bralerix.datacollect.util;

import com.bralerix.utils.UrlUtils;

public final class HashUtil {
    /** MD5 of the text as 32 lower-case hex digits; the device uid is the hash of IMEI plus MAC. */
    public static String hash(String text) {
        return UrlUtils.toFileName(text);
    }
}
