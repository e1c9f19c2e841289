package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the keys of one page: each key's icon, else its label, on a highlight while the key is pressed.
 */
public class KeyboardView extends View {
    /**
     * Translucent white (alpha 0x40), so the key's icon or label still shows through the
     * highlight.
     */
    private static final int PRESSED_COLOR = 0x40FFFFFF;

    private EmojiPage page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    public void setKeyboard(EmojiPage page) {
        this.page = page;
        // A new page can change the measured size, so it needs a layout request as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void invalidateKey(Key key) {
        if (key != null) {
            // Redraws only the key's rectangle.
            invalidate(key.getX(), key.getY(), key.getX() + key.getWidth(), key.getY() + key.getHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (page == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = 0;
        for (Key key : page.getKeys()) {
            // The height is the bottom of the lowest key, but the width is the page width, not the
            // keys' extent. An empty page measures to its padding alone.
            height = Math.max(height, key.getY() + key.getHeight());
        }
        setMeasuredDimension(page.width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null) {
            return;
        }
        for (Key key : page.getKeys()) {
            int left = key.getX();
            int top = key.getY();
            if (key.isPressed()) {
                paint.setColor(PRESSED_COLOR);
                canvas.drawRect(left, top, left + key.getWidth(), top + key.getHeight(), paint);
                // The colour is reset after the highlight so that labels draw in white.
                paint.setColor(Color.WHITE);
            }
            // An icon takes precedence over a label. A key with neither draws only its highlight.
            Drawable icon = key.getIcon(page.iconSet, 0xff);
            if (icon != null) {
                icon.setBounds(left, top, left + key.getWidth(), top + key.getHeight());
                icon.draw(canvas);
            } else if (key.getLabel() != null) {
                // The text is 55% of the key height, e.g. 55 px on a 100 px key.
                paint.setTextSize(key.getHeight() * 0.55f);
                // The ascent is negative, so (height - ascent - descent) / 2 centres the glyph
                // vertically on the key.
                canvas.drawText(key.getLabel(), left + key.getWidth() / 2f,
                        top + (key.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
            }
        }
    }
}
