/*
 * A FrameLayout whose height is reset on every measure pass to the current keyboard height plus
 * the shadow_height dimension. The new height is written into its own layout params before
 * FrameLayout measures it.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;

public class ShadowLayout extends FrameLayout {
    public static int defaultShadowWidth = 800;
    public static int defaultShadowHeight = 500;

    private boolean shadowEnabled = true;
    private int shadowPaddingLeft = 0;
    private int shadowPaddingTop = 0;
    private Resources resources;


    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int kbHeight = KeyboardSize.getHeight(getContext());
        int shadowHeight = kbHeight + getResources().getDimensionPixelSize(R.dimen.shadow_height);
        // LayoutParams here is FrameLayout.LayoutParams, so the parent must supply that type or
        // the cast throws.
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // A 700-pixel keyboard with a 20-pixel shadow dimension gives 720.
        layoutParams.height = shadowHeight;
        setLayoutParams(layoutParams);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
