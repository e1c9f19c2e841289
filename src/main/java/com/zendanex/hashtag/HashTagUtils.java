package com.zendanex.hashtag;

/**
 * Holds no members in its current form.
 */
public final class HashTagUtils {
}
