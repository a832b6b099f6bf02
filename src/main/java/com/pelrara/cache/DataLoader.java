package com.pelrara.cache;

import android.database.Cursor;
import android.provider.MediaStore;

import com.pelrara.activity.PhotoFolderListCallback;
import com.pelrara.activity.PhotoInfoListCallback;
import com.pelrara.bean.AlbumBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册图片加载: reads the media store on a worker thread and answers on the main thread.
 */
public class DataLoader {

	private static final String DATA = MediaStore.Images.Media.DATA;
	private static final String BUCKET = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

	/**
	 * Paths and bucket names of the images in bucket (all images when null), newest first.
	 */
	private static ArrayList<String[]> query(String bucket) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		Cursor cursor = AppUtils.getContext().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { DATA, BUCKET },
				bucket == null ? null : BUCKET + "=?", bucket == null ? null : new String[] { bucket },
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				rows.add(new String[] { cursor.getString(0), cursor.getString(1) });
			}
			cursor.close();
		}
		return rows;
	}

	/**
	 * 所有图片, newest first.
	 */
	public void loadRecentPhotos(PhotoInfoListCallback callback) {
		loadBucketPhotos(null, callback);
	}

	/**
	 * 所有图片 after the camera tile (position 0, no path).
	 */
	public void loadPhotos(final PhotoInfoListCallback callback) {
		loadBucketPhotos(null, new PhotoInfoListCallback() {
			@Override
			public void onPhotoListLoaded(ArrayList<PhotoInfoBean> photos) {
				photos.add(0, new PhotoInfoBean());
				callback.onPhotoListLoaded(photos);
			}
		});
	}

	/**
	 * 相册内的图片, by the album's name.
	 */
	public void loadBucketPhotos(final String bucket, final PhotoInfoListCallback callback) {
		new Thread() {
			@Override
			public void run() {
				final ArrayList<PhotoInfoBean> photos = new ArrayList<PhotoInfoBean>();
				for (String[] row : query(bucket)) {
					photos.add(new PhotoInfoBean(row[0]));
				}
				AppUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onPhotoListLoaded(photos);
					}
				});
			}
		}.start();
	}

	/**
	 * 相册列表: "所有图片" (selected) first, then one album per bucket with its newest image as
	 * cover.
	 */
	public void loadAlbums(final PhotoFolderListCallback callback) {
		new Thread() {
			@Override
			public void run() {
				ArrayList<String[]> rows = query(null);
				Map<String, ArrayList<String>> buckets = new LinkedHashMap<String, ArrayList<String>>();
				for (String[] row : rows) {
					if (!buckets.containsKey(row[1])) {
						buckets.put(row[1], new ArrayList<String>());
					}
					buckets.get(row[1]).add(row[0]);
				}
				final ArrayList<AlbumBean> albums = new ArrayList<AlbumBean>();
				AlbumBean all = new AlbumBean("所有图片", rows.isEmpty() ? null : rows.get(0)[0], rows.size());
				all.setSelected(true);
				albums.add(all);
				for (Map.Entry<String, ArrayList<String>> bucket : buckets.entrySet()) {
					albums.add(new AlbumBean(bucket.getKey(), bucket.getValue().get(0), bucket.getValue().size()));
				}
				AppUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onFolderListLoaded(albums);
					}
				});
			}
		}.start();
	}
}
