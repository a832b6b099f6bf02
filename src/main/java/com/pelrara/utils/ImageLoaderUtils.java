/*
 * Configures the shared Universal Image Loader once per process, and computes cell sizes for a
 * grid of thumbnails.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderUtils {

	/**
	 * 初始化 ImageLoader (只初始化一次), 图片缓存到内存和磁盘
	 */
	public static void initImageLoader(Activity activity) {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The application context keeps the loader from holding the activity. RGB_565 uses 2 bytes
		// per pixel instead of ARGB_8888's 4. LIFO loads the most recently requested image first.
		// The disk cache is capped at 50 MB (52,428,800 bytes).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 拼图中第 index 张 (共 count 张) 的宽高: 1 张占满, 2 张左右各半,
	 * 3 张左边一张占半宽、右边两张各占四分之一, 4 张以上各占四分之一
	 */
	public static int[] computeImageSize(int boxSize, int count, int index) {
		// Integer halving drops an odd pixel; e.g. boxSize 301 gives 150-pixel halves.
		int half = boxSize / 2;
		if (count <= 1) {
			return new int[] {boxSize, boxSize};
		}
		if (count == 2 || (count == 3 && index == 0)) {
			return new int[] {half, boxSize};
		}
		return new int[] {half, half};
	}
}
