/*
 * View that paints a downward-pointing triangle in a fixed colour, full width at the top with its
 * tip at the bottom centre.
 */
package com.bralerix.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TabDotView extends View {
	private int backgroundColor = -14802131;
	private Path path;

	public TabDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPath();
	}

	public TabDotView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPath();
	}

	private void initPath() {
		this.path = new Path();
		// A software layer makes the clipPath in onDraw render through the software canvas.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.clipPath(this.path);
		canvas.drawColor(this.backgroundColor);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The path is rebuilt on each size change; 20 by 10 gives corners (0,0), (20,0) and
		// (10,10). Before the first change it is empty, so nothing is painted.
		this.path.reset();
		Path path2 = this.path;
		Path.FillType fillType = Path.FillType.EVEN_ODD;
		path2.setFillType(fillType);
		this.path.moveTo(0.0f, 0.0f);
		this.path.lineTo((float) w, 0.0f);
		this.path.lineTo((float) (w / 2), (float) h);
		this.path.close();
	}
}
