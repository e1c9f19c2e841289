/*
 * Draws filled circles centred on the last touch point, one for each positive radius in the radii
 * list. Each circle's alpha comes from one of two linear formulas, chosen by comparing the radius
 * with nearRadiusLimit. Touches move the centre and request a redraw only while touchEnabled is
 * set.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class WaterRipplesView extends View {
    private Paint paint = null;

    private static int sIdCounter = -1;

    private int rippleCount = 3;
    private int touchX = -1;
    private int touchY = -1;
    private float rippleSpeed = 2.5f;
    private int maxRadius = 100;
    private int minRadius = 40;
    private int rippleDuration = 3000;
    private int frameInterval = 600;
    private int ringSpacing = 20;
    private int nearRadiusLimit = 230;
    private int minAlpha = 64;
    private int maxAlpha = 128;
    private int red, green, blue;
    private int nearAlphaOffset, nearAlphaScale, farAlphaOffset, farAlphaScale;
    private int startRadius = 0;
    private boolean touchEnabled = false;
    private List<Integer> radii;

    public WaterRipplesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null radii list draws nothing, and zero or negative radii are skipped. This lets the
        // entries that are not in use stay in the list.
        if (radii != null) {
            for (int r : radii) {
                if (r > 0) {
                    int alpha = 0;
                    // A radius equal to nearRadiusLimit (230 by default) still uses the near
                    // formula. Example: with nearAlphaScale 0 and nearAlphaOffset 100, every
                    // circle up to radius 230 gets alpha 100.
                    if (r <= nearRadiusLimit) {
                        alpha = nearAlphaScale * r + nearAlphaOffset;
                    } else {
                        alpha = farAlphaScale * r + farAlphaOffset;
                    }
                    paint.setARGB(alpha, red, green, blue);
                    canvas.drawCircle(touchX, touchY, r, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            postInvalidate();
        }
        // Returns true even when touches are disabled. Per the View contract, consuming
        // ACTION_DOWN keeps the rest of the gesture delivered to this view.
        return true;
    }
}
