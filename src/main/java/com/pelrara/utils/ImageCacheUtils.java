/*
 * Finds the on-disk copy of an image URL in the ImageLoader disk cache. Every public method is an
 * alias of getCachedPath.
 */
package com.pelrara.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 图片地址在 ImageLoader 磁盘缓存中的文件路径, 未缓存时为 null
 */
public class ImageCacheUtils {

	public static String getCachedPath(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		// Before ImageLoaderUtils.initImageLoader has run there is no disk cache to search, so
		// null is returned.
		if (url == null || !loader.isInited()) {
			return null;
		}
		File file = DiskCacheUtils.findInCache(url, loader.getDiskCache());
		// findInCache gives null when the file is not on disk.
		return file == null ? null : file.getAbsolutePath();
	}

	public static String getCachePath(String url) {
		return getCachedPath(url);
	}

	public static String getCachedFilePath(String url) {
		return getCachedPath(url);
	}

	public static String getCachedFile(String url) {
		return getCachedPath(url);
	}

	public static String getLocalPath(String url) {
		return getCachedPath(url);
	}

	public static String getDiskCachePath(String url) {
		return getCachedPath(url);
	}

	public static String getImagePath(String url) {
		return getCachedPath(url);
	}
}
