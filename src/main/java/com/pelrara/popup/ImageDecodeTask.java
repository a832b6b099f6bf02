/*
 * Runnable that decodes an image file scaled to the screen size, shows it in the owning preview's
 * photo view, and stores it in the shared image cache under its path.
 */
package com.pelrara.popup;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.pelrara.chat.utils.ChatFileUtils;
import com.pelrara.utils.ImageCache;

class ImageDecodeTask implements Runnable {

	final FileDownloadCallback owner;

	private final String imagePath;

	ImageDecodeTask(FileDownloadCallback owner,String imagePath) {
		super();
		this.owner = owner;
		this.imagePath=imagePath;
	}	 
	
	@Override
	public void run() {
		// 每次新解码都要获取屏幕尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		owner.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// 按屏幕尺寸缩放解码图片
		Bitmap bitmap = ChatFileUtils.decodeScaleImage(imagePath, width, height);
		// A failed decode returns null and leaves both the view and the cache untouched.
		if (bitmap != null) {
			owner.owner.photoView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(imagePath,bitmap);
		}
	}
}
