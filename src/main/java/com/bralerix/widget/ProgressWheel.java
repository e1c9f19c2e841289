package com.bralerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress indicator: a thin circle with an arc over it for the progress in percent.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(4);
        rimPaint.setColor(0x44ffffff);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4);
        barPaint.setColor(0xffffffff);
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the 4-pixel stroke, centred on the oval, is not clipped at
        // the view's edges.
        bounds.set(4, 4, getWidth() - 4, getHeight() - 4);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // -90 starts the arc at twelve o'clock; dividing by 100f keeps fractions, so 25 gives a
        // 90-degree sweep and 33 gives 118.8.
        canvas.drawArc(bounds, -90, progress * 360 / 100f, false, barPaint);
    }
}
