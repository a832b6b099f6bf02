package com.pelrara.cache;

import com.pelrara.activity.PhotoInfoListCallback;
import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

/**
 * Puts the camera tile (no path) before the loaded photos, then hands them on.
 */
class CameraTileCallback implements PhotoInfoListCallback {

	private final PhotoInfoListCallback callback;

	CameraTileCallback(PhotoInfoListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPhotoListLoaded(ArrayList<PhotoInfoBean> photos) {
		photos.add(0, new PhotoInfoBean());
		callback.onPhotoListLoaded(photos);
	}
}
