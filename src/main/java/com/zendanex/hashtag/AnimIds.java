package com.zendanex.hashtag;

/**
 * Animation resource id constant used by the hashtag views.
 */
public final class AnimIds {
    public static final int animId = 2130772647;
}
