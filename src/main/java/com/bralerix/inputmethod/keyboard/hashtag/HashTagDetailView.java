/*
 * Hash tag detail page built on HashTagView, colored with the accent color the hash tag bar last
 * stored. Picking a tag commits its text through KeyboardThemes. The close and edit controls close
 * the page or switch to editing, each logging an analytics event with the current keyword.
 */
package com.bralerix.inputmethod.keyboard.hashtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.BitmapLoader;
import com.zendanex.hashtag.views.HashTagView;

import com.google.android.gms.base.R;

public final class HashTagDetailView extends HashTagView {

    public HashTagDetailView(Context context) {
        super(context);
        // HashTagBar.accentColor is static, so this view matches the bar only if a bar was
        // initialized first; the tints and the indicator below all use this value.
        this.themeColor = HashTagBar.accentColor;
        Bitmap black_bitmap = BitmapLoader.getTintedBitmap(getResources(), R.drawable.common_full_open_on_phone, themeColor);
        this.leftIcon.setImageBitmap(black_bitmap);
        Bitmap close_bitmap = BitmapLoader.getTintedBitmap(getResources(), R.drawable.hashtag_close_icon, themeColor);
        this.rightIcon.setImageBitmap(close_bitmap);
        this.pageIndicator.setThemeColor(themeColor);
        this.pageIndicator.populateTabs();
        // No TypedArray is passed here, only the attribute name and a white default; if the theme
        // still returns null, a plain white ColorDrawable is used.
        Drawable background = ThemeManager.getInstance().getCurrentTheme().getDrawableAttribute(null, "keyboard_suggestion_background", Color.WHITE);
        this.contentView.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.WHITE));

    }

    @Override
    public final void onHashTagSelected(int category, String text) {
        // The tag is committed before onHashTagCommitted is signalled, so that callback runs after
        // commitHashTag has returned.
        KeyboardThemes.getInstance().commitHashTag(text, category);
        KeyboardThemes.getInstance().onHashTagCommitted();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hashtag_close:
                KeyboardThemes.getInstance().closeHashTagDetail();
                // keyword comes from HashTagView and is logged with each event; other view ids are
                // ignored.
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_hashtag_details", "close", "page", "keyword", keyword);
                break;
            case R.id.hashtag_edit:
                KeyboardThemes.getInstance().editHashTag();
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_hashtag_details", "toolbar_edit", "item", "keyword", keyword);
                break;
        }
    }
}
