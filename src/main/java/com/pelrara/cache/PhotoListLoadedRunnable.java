/*
 * Carries a loaded photo list to a callback: run() hands the stored list to onPhotoListLoaded on
 * whichever thread runs this object.
 */
package com.pelrara.cache;

import com.pelrara.activity.PhotoInfoListCallback;
import com.pelrara.bean.PhotoInfoBean;

import java.util.ArrayList;

class PhotoListLoadedRunnable implements Runnable {

	private final PhotoInfoListCallback callback;
	private final ArrayList<PhotoInfoBean> photos;

	PhotoListLoadedRunnable(PhotoInfoListCallback callback, ArrayList<PhotoInfoBean> photos) {
		this.callback = callback;
		this.photos = photos;
	}

	@Override
	public void run() {
		callback.onPhotoListLoaded(photos);
	}
}
