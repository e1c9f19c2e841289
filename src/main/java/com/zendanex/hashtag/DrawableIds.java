/*
 * Resource ids for the hashtag views: a color resource and the invite drawable.
 */
package com.zendanex.hashtag;

public final class DrawableIds {
    public static final int placeholderImage = com.ixlefen.ikeyboard.R.color.hash_tag_holder;
    /** The location-off invite picture. */
    public static final int inviteIcon = com.ixlefen.ikeyboard.R.drawable.hashtag_invite;
}
