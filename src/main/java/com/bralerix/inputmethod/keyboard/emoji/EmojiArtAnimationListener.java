/*
 * Steps the loading view's spinner through a fixed set of frame images, moving one frame forward
 * each time the watched animator repeats. The start, end and cancel callbacks do nothing.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.animation.Animator;

final class EmojiArtAnimationListener implements Animator.AnimatorListener {
    final EmojiArtFaceBookAdLoadingView loadingView;
    /**
     * Counts repeats from 0, so the first repeat shows frame 0.
     */
    private int currentFrame;

    EmojiArtAnimationListener(EmojiArtFaceBookAdLoadingView loadingView) {
        super();
        this.loadingView = loadingView;
        currentFrame = 0;
    }

    /* Animator.AnimatorListener methods */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (loadingView.spinner != null) {
            loadingView.spinner.setImageResource(EmojiArtFaceBookAdLoadingView.frameIds[currentFrame % EmojiArtFaceBookAdLoadingView.frameIds.length]);
        }
        // The counter advances even when there is no spinner, and the modulo above wraps it. With
        // four frame ids, repeats 0 to 5 would show frames 0, 1, 2, 3, 0, 1.
        currentFrame++;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
