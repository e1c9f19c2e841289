package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * Default style attribute of the hashtag tab container.
 */
public final class AnimIds {
    public static final int tabContainerStyle = R.attr.hashtagTabContainerStyle;
}
