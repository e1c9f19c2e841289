/*
 * Static helpers that play brief scale and fade effects on a view. playCombined reuses one
 * view-animation set built once in the static block; the rest build a fresh ObjectAnimator on
 * scaleX, scaleY or alpha each call, and createBlink returns its animator unstarted.
 */
package com.bralerix.ikeyboarduirestruct.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public final class UiFeedback {

    /**
     * Scales only vertically, from 80% to full height, pivoting on the horizontal center and
     * bottom edge, so the view grows upward from its base.
     */
    private static ScaleAnimation scaleAnimation =
            new ScaleAnimation(1f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 1f);
    private static AlphaAnimation fadeAnimation = new AlphaAnimation(0.5f, 1f);
    /**
     * Sharing the interpolator makes the overshoot set below drive both scale and fade.
     */
    private static AnimationSet combinedAnimation = new AnimationSet(true);

    static {
        combinedAnimation.addAnimation(scaleAnimation);
        combinedAnimation.addAnimation(fadeAnimation);
        combinedAnimation.setInterpolator(new OvershootInterpolator());
        // Half the long-press timeout in milliseconds, for example 250 ms when the timeout is 500
        // ms.
        combinedAnimation.setDuration(ViewConfiguration.getLongPressTimeout() / 2);
    }

    public static void playCombined(View view) {
        view.startAnimation(combinedAnimation);
    }

    public static void bounceWithListener(View view,Animator.AnimatorListener listener){
        // Keyframes 1, 1.4, 1 grow the view by 40% and return it to normal size within the 500 ms
        // run.
        PropertyValuesHolder pvhX =  PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,pvhX,pvhY);
        objectAnimator.setDuration(500L);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        // Attached before start, so the listener also sees the start event.
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }

    public static void bounce(View view){
        PropertyValuesHolder pvhX =  PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,pvhX,pvhY);
        objectAnimator.setDuration(500L);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.start();
    }

    public static void pulseRepeat(View view){
        // The repeated 1.0 keyframe holds normal size for the last third of each 660 ms cycle, a
        // pause between pulses; repeat count 4 means five runs.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f, 1.0f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f, 1.0f, 1.0f);
        ObjectAnimator pulseAnim = ObjectAnimator.ofPropertyValuesHolder(view,pvhX,pvhY);
        pulseAnim.setDuration(660);
        pulseAnim.setRepeatCount(4);
        pulseAnim.setInterpolator(new OvershootInterpolator());
        pulseAnim.start();
    }

    public static void pulseSlow(View view){
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f, 1.0f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f, 1.0f, 1.0f);
        ObjectAnimator pulseAnim = ObjectAnimator.ofPropertyValuesHolder(view,pvhX,pvhY);
        pulseAnim.setDuration(1000L);
        // Repeat count 3 gives four one-second pulses, eased in and out instead of overshooting.
        pulseAnim.setRepeatCount(3);
        pulseAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnim.start();
    }

    public static ObjectAnimator createBlink(View view){
        PropertyValuesHolder blinkAnim = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.3f,1f);
        ObjectAnimator blinkObjAnimator = ObjectAnimator.ofPropertyValuesHolder(view,blinkAnim);
        blinkObjAnimator.setDuration(500L);
        // The delay counts from when the caller starts the returned animator.
        blinkObjAnimator.setStartDelay(500L);
        return blinkObjAnimator;
    }
}
