package com.pelrara.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelrara.chat.utils.ChatFileUtils;
import com.pelrara.utils.ImageCache;

import uk.co.senab.photoview.PhotoView;

/**
 * Decodes a local image scaled to about width x height, shows it in the photo view and caches it
 * by path.
 */
public class ScaledImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private String path;
	private PhotoView photoView;
	private int width;
	private int height;

	public ScaledImageLoadTask(Context context, String path, PhotoView photoView, int width, int height) {
		this.path = path;
		this.photoView = photoView;
		this.width = width;
		this.height = height;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return ChatFileUtils.decodeScaleImage(path, width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			photoView.setImageBitmap(bitmap);
			ImageCache.getInstance().putBitmap(path, bitmap);
		}
	}
}
