/*
 * Slides views in and out with 200 ms translate animations. Each slide method builds a
 * TranslateAnimation, and startAnimation or startHideAnimation applies the timing and one shared
 * show or hide listener before starting it on the view. Listeners passed to the setters replace
 * the defaults, which are created lazily on first use.
 */
package com.zendanex.hashtag.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SlideAnimator {

	public final int showMode = 1;
	public final int hideMode = 2;

	private Animation.AnimationListener showListener;
	private Animation.AnimationListener hideListener;

	public SlideAnimator() {
	}

	private void startAnimation(final View view, final Animation animation) {
		applyDefaults(animation);
		// Made once, for the first view, and reused for every later show animation, even on other
		// views.
		if (showListener == null) {
			showListener = new ShowAnimationListener(this, view);
		}
		animation.setAnimationListener(showListener);
		view.startAnimation(animation);
	}

	private static void applyDefaults(final Animation animation) {
		animation.setDuration(200);
		animation.setStartOffset(0);
	}

	private void startHideAnimation(final View view, final Animation animation) {
		applyDefaults(animation);
		if (hideListener == null) {
			hideListener = new HideAnimationListener(this, view);
		}
		animation.setAnimationListener(hideListener);
		view.startAnimation(animation);
	}

	public final void slideInFromRight(final View view) {
		// X runs from one parent width to 0, so the view enters from the right edge.
		final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		startAnimation(view, animation);
	}

	public final void slideInAndOut(final View hiddenView, final View showView) {

		// The shown view rises into place from one of its own heights below, while the hidden view
		// moves one height up and out; both run together.
		final TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		startAnimation(showView, show);
		final TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f);
		startHideAnimation(hiddenView, hide);

	}

	public final void setShowListener(final Animation.AnimationListener listener) {
		showListener = listener;
	}

	public final void slideOutToRight(final View view) {
		// X runs from 0 to one parent width, moving the view off to the right.
		final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		startHideAnimation(view, animation);
	}

	public final void slideOutAndIn(final View hiddenView, final View showView) {
		// Reverse of slideInAndOut: the shown view drops in from above while the hidden view moves
		// down out of place.
		final TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);

		startAnimation(showView, show);

		final TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		startHideAnimation(hiddenView, hide);

	}

	/**
	 * Must be set before a slide call to take effect; null makes the next hide animation create a
	 * default listener again.
	 */
	public final void setHideListener(final Animation.AnimationListener listener) {
		hideListener = listener;
	}
}
