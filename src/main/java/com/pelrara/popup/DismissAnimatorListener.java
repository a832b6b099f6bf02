/*
 * Ends the image preview's dismiss animation: once the animation finishes it closes the preview
 * popup, then moves its root view back to x=0; the cancel, repeat and start callbacks do nothing.
 */
package com.pelrara.popup;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

class DismissAnimatorListener implements AnimatorListener {
	final ImagePreviewPopup owner;

	DismissAnimatorListener(ImagePreviewPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.dismiss();
		owner.rootView.setX(0);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
