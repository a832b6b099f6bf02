package com.pelrara.popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelrara.adapter.PhotoInfoBinder;
import com.pelrara.bean.PhotoInfoBean;

import uk.co.senab.photoview.PhotoView;

class PhotoGlideLoader implements PhotoInfoBinder {
	final PhotoPreviewPopup owner;

	PhotoGlideLoader(PhotoPreviewPopup ownerx) {
		this.owner = ownerx;
	}

	@Override
	public void bindPhoto(ViewGroup container, int position, PhotoView view,
			PhotoInfoBean photo) {
		// Glide is bound to the owner's activity, so activity must be an Activity. The original
		// file is loaded.
		Glide.with((Activity) owner.activity).load(photo.getOriginalPath()).into(view);
	}
}
