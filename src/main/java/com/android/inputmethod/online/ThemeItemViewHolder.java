/*
 * Caches the icon, name, install badge and container views of both halves of a two-theme list row;
 * ThemeListAdapter stores it as the row view's tag so recycled rows skip the findViewById lookups.
 */
package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class ThemeItemViewHolder {
    ImageView leftBadge;

    ImageView leftIcon;

    TextView leftName;

    ImageView rightBadge;

    ImageView rightIcon;

    TextView rightName;

    FrameLayout rightContainer;

    FrameLayout leftContainer;

    final ThemeCategoryDetailFragment fragment;

    private ThemeItemViewHolder(ThemeCategoryDetailFragment themeCategoryDetailFragment) {
        fragment = themeCategoryDetailFragment;
    }

    ThemeItemViewHolder(ThemeCategoryDetailFragment themeCategoryDetailFragment, byte marker) {
        this(themeCategoryDetailFragment);
    }

}
