package com.zendanex.hashtag;

/**
 * Drawable used both while images load and when they fail.
 */
public final class DrawableIds {
    public static final int placeholderImage = 2131624077;
}
