package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one recommendation row's views; the byte constructor only forwards to the private one.
 */
final class ThemeViewHolder
{
    final ThemeRecommendFragment adapter;
    ImageView overlayImage;
    TextView secondTitle;
    FrameLayout container;
    ImageView thumbnail;
    ImageView checkIcon;
    ImageView badgeIcon;
    TextView title;

    private ThemeViewHolder(ThemeRecommendFragment parent) {
        adapter = parent;
    }

    ThemeViewHolder(ThemeRecommendFragment parent, byte byte0) {
        this(parent);
    }
}
