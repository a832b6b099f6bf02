package com.pelrara.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils2 {

	/**
	 * 等比缩放到宽高都不小于 width x height
	 */
	public static Drawable loadScaledDrawable(String path, int width, int height) {
		Bitmap bitmap = BitmapUtils.decodeBitmap(path, width, height);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		return new BitmapDrawable(AppUtils.getResources(), scaled);
	}
}
