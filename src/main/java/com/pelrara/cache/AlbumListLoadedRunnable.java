/*
 * Hands a finished album list to its callback; AlbumLoadTask posts it through
 * AppUtils.runOnUiThread, so onFolderListLoaded runs there and not on the loading thread.
 */
package com.pelrara.cache;

import com.pelrara.activity.PhotoFolderListCallback;
import com.pelrara.bean.AlbumBean;

import java.util.ArrayList;

class AlbumListLoadedRunnable implements Runnable {

	private final PhotoFolderListCallback callback;
	private final ArrayList<AlbumBean> albums;

	AlbumListLoadedRunnable(PhotoFolderListCallback callback, ArrayList<AlbumBean> albums) {
		this.callback = callback;
		this.albums = albums;
	}

	@Override
	public void run() {
		callback.onFolderListLoaded(albums);
	}
}
