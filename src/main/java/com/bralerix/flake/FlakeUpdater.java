package com.bralerix.flake;

import android.animation.ValueAnimator;

/**
 * Ignores the animated fraction and uses wall-clock time, so the 3000 ms duration only sets how
 * often updates come.
 */
final class FlakeUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlakeView flakeView;

    FlakeUpdater(FlakeView fv) {
        this.flakeView = fv;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        long currentTime = System.currentTimeMillis();

        // Elapsed time in units of 100ms
        float timeDelta = (float) (currentTime - flakeView.lastUpdateTime) / 100;
        // A 16 ms gap gives timeDelta 0.16, so a flake with fallSpeed 50 moves 8 px.
        flakeView.lastUpdateTime = currentTime;

        // Update flake positions
        for (int i = 0; i < flakeView.flakeCount; i++) {
            Flake flake = flakeView.flakes.get(i);
            // Movement is scaled by elapsed time so the speed does not depend on the frame rate.
            flake.y += flake.fallSpeed * timeDelta;

            // If snowflake is falling offscreen, move back up to top.
            if (flake.y > flakeView.getHeight()) {
                // Only y resets. x and both speeds stay, so each flake reuses its column.
                flake.y = 0 - flake.height;
            }

            // Rotate the snowflakes
            flake.rotation += flake.spinSpeed * timeDelta;

        }

        // Force re-draw
        flakeView.invalidate();
    }
}
