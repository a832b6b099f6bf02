/*
 * Turns a tap on any pager page into the viewer's animated dismiss.
 */
package com.pelrara.popup;

import com.pelrara.adapter.ZoomTapCallback;

class ImageViewerCallback implements ZoomTapCallback {
	final ImageViewerPopup owner;

	ImageViewerCallback(ImageViewerPopup ownerx) {
		this.owner = ownerx;
	}

	@Override
	public void onPageTapped(int position) {
		owner.animateDismiss();
	}
}
