/*
 * Precomputes the emoji strip's horizontal layout metrics from the screen width and resource
 * fractions in a single constructor pass, keeping every value as a final int truncated by integer
 * division.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.Resources;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;

/**
 * 布局metrics辅助类
 * 
 */
public final class EmojiLayoutMetrics {
    private final int paddingStart;
    private final int marginStart;
    private final int marginEnd;
    private final int paddingEnd;
    private final int spacing;
    //最后一个item位置
    public final int lastPosition;
    public final int rowWidth;
    //item宽度
    public final int columnWidth;
    //列偏移位置
    public final int startOffset;
    private final int screenHeight;

    /**
     * 构造一个布局metrics
     * 
     */
    public EmojiLayoutMetrics(Resources resources, Context context) {
        int keyboardWidth = KeyboardSize.getScreenWidth(resources);
        int keyboardHeight = KeyboardSize.getWidth(resources, context);
        // getFraction gets the same value as base and parent base, so either fraction form scales
        // by the screen width.
        columnWidth = (int) resources.getFraction(R.fraction.production_emoji_item_width, keyboardWidth, keyboardWidth);
        marginStart = 0;
        marginEnd = 0;
        paddingStart = (int) resources.getFraction(R.fraction.production_emoji_first_item_padding_start, keyboardHeight, keyboardHeight);
        paddingEnd = (int) resources.getDimension(R.dimen.production_emoji_skintone_end_margin);
        // With both margins 0 this reduces to (W + c) / 4 - c / 2; for W = 1080 and c = 120 it
        // gives 300 - 60 = 240.
        startOffset = (keyboardWidth - marginStart - marginEnd + columnWidth) / 4 - (columnWidth - marginStart) / 2;
        rowWidth = keyboardWidth - startOffset - paddingEnd;
        spacing = 0;
        // With spacing 0 this is rowWidth - 1; for example paddingEnd 30 gives rowWidth 1080 - 240
        // - 30 = 810 and lastPosition 809.
        lastPosition = rowWidth - spacing - 1;
        screenHeight = keyboardHeight;
    }

}
