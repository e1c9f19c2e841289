/*
 * Holds the views of one recommendation row, with a left and a right theme cell, and the
 * ThemeRecommendFragment it belongs to. The two-argument constructor ignores its byte argument and
 * delegates to the private one.
 */
package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class ThemeViewHolder
{
    final ThemeRecommendFragment adapter;
    ImageView leftIcon;
    TextView rightName;
    FrameLayout rightContainer;
    ImageView rightIcon;
    ImageView leftBadge;
    ImageView rightBadge;
    TextView leftName;

    private ThemeViewHolder(ThemeRecommendFragment parent) {
        adapter = parent;
    }

    ThemeViewHolder(ThemeRecommendFragment parent, byte byte0) {
        this(parent);
    }
}
