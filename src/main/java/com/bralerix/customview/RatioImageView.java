/*
 * Image view that sizes itself to a width-to-height ratio from its attributes, fixing whichever
 * side the parent leaves inexact when the other side is exact.
 */
package com.bralerix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.R;

public class RatioImageView extends ImageView {
	/**
	 * Ratio of width to height; left at 0, it disables the adjustment entirely.
	 */
	private float aspectRatio = 0.0f;

	public RatioImageView(Context context) {
		this(context, (AttributeSet) null);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ac);
		this.aspectRatio = array.getFloat(0, 0.0f);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int notPaddinglongW = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
		int notPaddingLongH = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();
		// The height comes from the width minus padding. A 400 px exact width with no padding and
		// ratio 2 gives 200 px, which is handed to the superclass as exact.
		if (modeWidth == MeasureSpec.EXACTLY
				&& modeHeight != MeasureSpec.EXACTLY && this.aspectRatio != 0.0F) {
			heightMeasureSpec = MeasureSpec
					.makeMeasureSpec(
							(int) ((float) notPaddinglongW / this.aspectRatio
									+ 0.5F)
									+ getPaddingTop() + getPaddingBottom(),
							MeasureSpec.EXACTLY);
		} else if (modeWidth != MeasureSpec.EXACTLY
				&& modeHeight == MeasureSpec.EXACTLY && this.aspectRatio != 0.0F) {
			// The mirror case multiplies instead: an exact height of 100 with ratio 2 gives a 200
			// px width plus horizontal padding. With both sides or neither side exact, nothing
			// changes.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) ((float) notPaddingLongH * this.aspectRatio + 0.5F)
							+ getPaddingLeft() + getPaddingRight(),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
