/*
 * Ends the image viewer's exit animation by dismissing the popup.
 */
package com.pelrara.popup;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

class ImageViewerAnimListener implements AnimatorListener {
	final ImageViewerPopup owner;

	ImageViewerAnimListener(ImageViewerPopup ownerx) {
		this.owner = ownerx;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.dismiss();
		// Putting rootView back at x 0 keeps a later show of the same popup from starting shifted.
		owner.rootView.setX(0F);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
