package com.bralerix.customview.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A hue bar: touching it picks the colour under the finger. A row of fixed swatches (black, white
 * and greys) is added to the view given to setAddColorView; tapping one picks it. The current
 * colour is marked on the bar.
 */
public class ColorPickerView extends View {
    /**
     * Red is at both ends so the bar wraps round: 7 stops make 6 equal segments.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private static final int[] SWATCHES = {0xFF000000, 0xFF555555, 0xFFAAAAAA, 0xFFFFFFFF};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerListener listener;
    /**
     * White until setColor or a touch sets another colour.
     */
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.BLACK);
    }

    public void setOnColorSelectedListener(ColorPickerListener l) {
        listener = l;
    }

    /** Fills the container with the fixed swatches. */
    public void setAddColorView(ViewGroup container) {
        // Cleared first, so a second call does not add the swatches twice.
        container.removeAllViews();
        for (final int swatch : SWATCHES) {
            View v = new View(getContext());
            v.setBackgroundColor(swatch);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pick(swatch);
                }
            });
            // A width of 0 with weight 1 gives equal widths. These params fit only a LinearLayout
            // container.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // Margins and stroke width are in pixels, not dp.
            lp.setMargins(4, 4, 4, 4);
            container.addView(v, lp);
        }
    }

    public void setColor(int c) {
        color = c;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The bar colour at x, from red through the hues back to red. */
    int colorAt(float x) {
        // max(1) avoids dividing by zero before layout.
        float w = Math.max(1, getWidth());
        float p = Math.min(Math.max(x / w, 0f), 1f) * (HUES.length - 1);
        // Clamped so that the right edge (p = 6) uses the last segment with f = 1. Width 600 at x
        // = 150 gives p = 1.5, halfway from yellow to green: (127, 255, 0).
        int i = Math.min((int) p, HUES.length - 2);
        float f = p - i;
        int a = HUES[i];
        int b = HUES[i + 1];
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    private void pick(int c) {
        setColor(c);
        if (listener != null) {
            listener.onColorSelected(c);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // ACTION_CANCEL is left to the superclass.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            pick(colorAt(event.getX()));
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is tied to the width, so it is rebuilt whenever the size changes.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Black, white and greys have hue 0, so their mark sits at the left edge.
        float x = hsv[0] / 360f * getWidth();
        canvas.drawRect(x - 4, 2, x + 4, getHeight() - 2, markPaint);
    }
}
