package com.pelrara.cache;

import android.database.Cursor;
import android.provider.MediaStore;

import com.pelrara.activity.PhotoFolderListCallback;
import com.pelrara.activity.PhotoInfoListCallback;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

/**
 * Reads the media store on a worker thread and answers on the main thread.
 */
public class DataLoader {

	private static final String DATA = MediaStore.Images.Media.DATA;
	private static final String BUCKET = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

	/**
	 * Paths and bucket names of the images in bucket (all images when null), newest first.
	 */
	static ArrayList<String[]> query(String bucket) {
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
	 * All images, newest first.
	 */
	public void loadRecentPhotos(PhotoInfoListCallback callback) {
		loadBucketPhotos(null, callback);
	}

	/**
	 * All images after the camera tile (position 0, no path).
	 */
	public void loadPhotos(PhotoInfoListCallback callback) {
		loadBucketPhotos(null, new CameraTileCallback(callback));
	}

	/**
	 * The images of one album, by the album's name.
	 */
	public void loadBucketPhotos(String bucket, PhotoInfoListCallback callback) {
		new Thread(new BucketPhotoLoadTask(bucket, callback)).start();
	}

	/**
	 * The albums: "所有图片" (selected) first, then one album per bucket with its newest image as
	 * cover.
	 */
	public void loadAlbums(PhotoFolderListCallback callback) {
		new Thread(new AlbumLoadTask(callback)).start();
	}
}
