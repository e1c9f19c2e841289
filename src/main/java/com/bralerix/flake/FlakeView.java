package com.bralerix.flake;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;

/**
 * Draws the falling flakes. The animator's listener moves them and calls invalidate(); onDraw only
 * paints them and counts frames.
 */
public class FlakeView extends View {

    // TIMING VARIABLES
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    Bitmap flakeBitmap;
    int frameCount = 0;
    float fps = 0;
    long lastUpdateTime;
    long lastFpsTime;
    Matrix matrix = new Matrix();
    // This is the list which holds all the flakes.
    ArrayList<Flake> flakes = new ArrayList<>();
    /**
     * Must always equal flakes.size(), because onDraw and FlakeUpdater loop up to this count, not
     * the list size. addFlakes and onSizeChanged update both together.
     */
    int flakeCount = 0;
    /** How many flakes onSizeChanged builds. */
    private int targetFlakeCount = 16;
    String placeholderText = "";
    String statusText = "";
    Paint textPaint;

    // INITIALIZATION
    // These constructors both call init().
    public FlakeView(Context context) {
        super(context);
        init();
    }

    public FlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Load the graphic
        flakeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flake);

        // Paint for text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);

        // The animator drives the flake movement on every update.
        animator.addUpdateListener(new FlakeUpdater(this));

        // Runs forever, until cancel() is called.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // animator duration in milliseconds.
        animator.setDuration(3000);
    }

    /**
     * Positions use getWidth(). Before layout that is 0, so each flake starts at an x between -100
     * and 0.
     */
    public final void addFlakes(int numToAdd) {
        for (int i = 0; i < numToAdd; i++) {
            flakes.add(Flake.create(getWidth(), flakeBitmap, getContext()));
        }
        flakeCount += numToAdd;
        statusText = "numFlakes: " + flakeCount;
    }

    // DRAW METHOD
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw flakes
        for (int i = 0; i < flakeCount; i++) {
            Flake flake = flakes.get(i);

            // Translate to the snowflake center point, rotate, then translate back half width+height plus position.
            matrix.setTranslate(-flake.width / 2, -flake.height / 2);
            matrix.postRotate(flake.rotation);
            matrix.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);   // sets the position of snowflake


            // Draw the snowflake. Just use 'null' for paintObject right now.
            canvas.drawBitmap(flake.bitmap, matrix, null);
        }


        // Frame rate measurement
        frameCount++;
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastFpsTime;
        // fps is recomputed at most once per second. For example, 61 frames over 1017 ms gives
        // about 60.
        if (timeElapsed > 1000) {
            fps = frameCount / (timeElapsed / 1000f);
            lastFpsTime = currentTime;
            frameCount = 0;
        }

    }

    public final void setFlakeCount(int count) {
        targetFlakeCount = count;
    }

    /**
     * Rebuilds all flakes (setFlakeCount, 16 unless set) for the new width and restarts the
     * animator.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Clear old flakes
        flakes.clear();
        // Reset together with the clear, so the loops never index into the emptied list.
        flakeCount = 0;

        // Now add in our flakes
        addFlakes(targetFlakeCount);

        // The following section is used to calculate flake movement/timing.

        // Attempt to cancel the active animation
        animator.cancel();

        // Set the start time used in calculating fps
        lastFpsTime = System.currentTimeMillis();
        // Without this reset, the first update after the restart would treat the whole gap since
        // the last run as one step.
        lastUpdateTime = lastFpsTime;
        frameCount = 0;

        // Start the ValueAnimator (drives the snowflake animation)
        animator.start();
    }
}
