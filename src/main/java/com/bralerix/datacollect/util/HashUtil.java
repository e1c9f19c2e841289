package com.bralerix.datacollect.util;

import java.security.MessageDigest;

public final class HashUtil {
    /** MD5 of the text as 32 lower-case hex digits; the device uid is the hash of IMEI plus MAC. */
    public static String hash(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF8"));
            for (byte b : digest) {
                hex.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hex.toString();
    }
}
