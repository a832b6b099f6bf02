/*
 * Groups one media-store query by bucket and posts an album list: an all-images entry first, then
 * one entry per bucket in the order of its newest image.
 */
package com.pelrara.cache;

import com.pelrara.activity.PhotoFolderListCallback;
import com.pelrara.bean.AlbumBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs on a worker thread: groups the images by bucket and answers on the main thread.
 */
class AlbumLoadTask implements Runnable {

	private final PhotoFolderListCallback callback;

	AlbumLoadTask(PhotoFolderListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ArrayList<String[]> rows = DataLoader.query(null);
		Map<String, ArrayList<String>> buckets = new LinkedHashMap<String, ArrayList<String>>();
		for (String[] row : rows) {
			// LinkedHashMap keeps each bucket at the position of its first row, which is its
			// newest image.
			if (!buckets.containsKey(row[1])) {
				buckets.put(row[1], new ArrayList<String>());
			}
			buckets.get(row[1]).add(row[0]);
		}
		ArrayList<AlbumBean> albums = new ArrayList<AlbumBean>();
		// With no rows the cover is null and the count 0.
		AlbumBean all = new AlbumBean("所有图片", rows.isEmpty() ? null : rows.get(0)[0], rows.size());
		all.setSelected(true);
		albums.add(all);
		for (Map.Entry<String, ArrayList<String>> bucket : buckets.entrySet()) {
			albums.add(new AlbumBean(bucket.getKey(), bucket.getValue().get(0), bucket.getValue().size()));
		}
		AppUtils.runOnUiThread(new AlbumListLoadedRunnable(callback, albums));
	}
}
