/*
 * Slide-out listener for the hash tag bar: when the animation ends it tells KeyboardThemes the bar
 * is hidden, and start and repeat events are ignored.
 */
package com.bralerix.inputmethod.keyboard.hashtag;

import android.view.animation.Animation;

import com.bralerix.inputmethod.keyboard.KeyboardThemes;

final class HashTagBarAnimationListener implements Animation.AnimationListener {
	final HashTagBar hashTagBar;

	HashTagBarAnimationListener(HashTagBar bar) {
		hashTagBar = bar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		KeyboardThemes.getInstance().onHashTagBarHidden();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
