/*
 * Image view whose height is always its measured width times a fixed factor.
 */
package com.bralerix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
	public static final float FONT_WIDTH_RATE = 0.735F;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		// The product is truncated toward zero, so a 100 px width gives a 73 px height.
		int height = (int) (width * FONT_WIDTH_RATE);
		setMeasuredDimension(width, height);
	}
}
