package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * Animation resource id constant used by the hashtag views.
 */
public final class AnimIds {
    public static final int animId = R.attr.hashtagTabContainerStyle;
}
