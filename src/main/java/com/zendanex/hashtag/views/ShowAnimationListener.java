/*
 * Default listener that SlideAnimator attaches to its show animations; it keeps the animator and
 * the view it was made for, but takes no action on any animation event.
 */
package com.zendanex.hashtag.views;

import android.view.View;
import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {

	final SlideAnimator owner;
	private View view;

	public ShowAnimationListener(SlideAnimator owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override public final void onAnimationRepeat(final Animation animation) {
	}

	@Override public final void onAnimationStart(final Animation animation) {
	}

	@Override public final void onAnimationEnd(final Animation animation) {

	}
}
