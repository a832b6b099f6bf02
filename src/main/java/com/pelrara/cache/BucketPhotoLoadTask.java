package com.pelrara.cache;

import com.pelrara.activity.PhotoInfoListCallback;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

/**
 * Runs on a worker thread: reads the images of bucket (all when null) and answers on the main
 * thread.
 */
class BucketPhotoLoadTask implements Runnable {

	private final String bucket;
	private final PhotoInfoListCallback callback;

	BucketPhotoLoadTask(String bucket, PhotoInfoListCallback callback) {
		this.bucket = bucket;
		this.callback = callback;
	}

	@Override
	public void run() {
		ArrayList<PhotoInfoBean> photos = new ArrayList<PhotoInfoBean>();
		for (String[] row : DataLoader.query(bucket)) {
			photos.add(new PhotoInfoBean(row[0]));
		}
		AppUtils.runOnUiThread(new PhotoListLoadedRunnable(callback, photos));
	}
}
