/*
 * Ring-shaped progress view: a full white circle, with a coloured arc drawn over it clockwise from
 * the top, its length the share that progress holds of max.
 */
package com.zendanex.hashtag.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
	private int max = 100;
	private int progress = 0;
	private int strokeWidth = 4;

	RectF arcBounds = new RectF();
	Paint paint = new Paint();

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final int getMax() {
		return max;
	}

	public final void setProgress(final int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();

		// A non-square view uses its smaller side, so the ring stays round and sits at the
		// top-left corner.
		if (w != h) {
			w = h = Math.min(w, h);
		}

		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		canvas.drawColor(Color.TRANSPARENT);

		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// Insetting by half the 4-pixel stroke keeps the stroke inside the view instead of clipped
		// at its edges.
		arcBounds.left = strokeWidth / 2;
		arcBounds.top = strokeWidth / 2;
		arcBounds.right = w - strokeWidth / 2;
		arcBounds.bottom = h - strokeWidth / 2;

		canvas.drawArc(arcBounds, -90, 360, false, paint);

		paint.setColor(Color.rgb(87, 135, 182));

		// Sweep is 360 times progress over max, which stays 100: a progress of 25 gives 90
		// degrees, and 0 draws no coloured arc.
		canvas.drawArc(arcBounds, -90, 360 * ((float) progress / max), false, paint);
		paint.setStrokeWidth(1);
	}
}
