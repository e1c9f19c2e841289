package com.bralerix.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * URL helpers: form encoding and the local file names made from URLs.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** UTF-8 form encoding (application/x-www-form-urlencoded). */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A file name for the URL: the MD5 of the whole URL in hex, so every URL has its own name and
     * the name is safe on any file system.
     */
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // Signum 1 reads the digest as positive, and %032x puts back the leading zeros that
            // BigInteger drops, so names are always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name a cached response of the URL is stored under: the hash of the URL. */
    public static String hashKey(String url) {
        return toFileName(url);
    }

    /**
     * The file name at the end of the URL's path ("http://h/a/b.gif?x=1" gives "b.gif").
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // With no slash the whole string is returned; a trailing slash gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
