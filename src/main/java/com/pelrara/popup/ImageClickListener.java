/*
 * Click handler for the preview image: it logs the tap and asks the owning preview popup to run
 * its animated dismiss.
 */
package com.pelrara.popup;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.utils.LotusLogger;

class ImageClickListener implements OnClickListener {

	final ImagePreviewPopup owner;

	ImageClickListener(ImagePreviewPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LotusLogger.debug("点击了图片");
		owner.animateDismiss();
	}
}
