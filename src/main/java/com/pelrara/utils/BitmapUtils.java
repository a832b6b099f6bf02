/*
 * Decodes local image files at a reduced sample size so large photos fit in memory. A bounds-only
 * pass reads the dimensions, a power-of-two sample size is chosen, and a second pass decodes the
 * pixels. The variants without a size aim at the screen size, and loadScaledDrawable then rescales
 * the result to cover a box.
 */
package com.pelrara.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * 本地图片解码
 */
public class BitmapUtils {

	/**
	 * 按屏幕大小采样解码
	 */
	public static Bitmap decodeBitmap(String path) {
		DisplayMetrics metrics = AppUtils.getResources().getDisplayMetrics();
		return decodeBitmap(path, metrics.widthPixels, metrics.heightPixels);
	}

	public static Bitmap decodeFile(String path) {
		return decodeBitmap(path);
	}

	public static Bitmap getBitmap(String path) {
		return decodeBitmap(path);
	}

	public static Bitmap loadBitmap(String path) {
		return decodeBitmap(path);
	}

	/**
	 * 采样解码, 宽高不小于 reqWidth x reqHeight 的最小 2 的幂缩小
	 */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles while both halved dimensions still reach the request; e.g. a 4000x3000 file with
		// 1000x700 requested stops at 4, giving 1000x750.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 等比缩放到宽高都不小于 width x height
	 */
	public static Drawable loadScaledDrawable(String path, int width, int height) {
		Bitmap bitmap = decodeBitmap(path, width, height);
		if (bitmap == null) {
			return null;
		}
		// Taking the larger ratio makes the result cover the box; e.g. 1000x750 into 500x500 gives
		// scale 0.667 and a 667x500 bitmap.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		return new BitmapDrawable(AppUtils.getResources(), scaled);
	}
}
