/*
 * Measures and empties the app's internal and external cache directories. Both operations walk
 * each tree recursively. The external directory may be absent, so a null directory counts as size
 * 0 and is skipped on delete.
 */
package com.pelrara.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 应用缓存目录 (内部和外部) 的大小和清除
 */
public class CacheUtils {

	public static String getCacheSize(Context context) {
		long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		return Formatter.formatFileSize(context, size);
	}

	/**
	 * 只删文件, 保留目录, 图片库的磁盘缓存随后按未缓存处理
	 */
	public static void clearCache(Context context) {
		// Skipped when ImageLoader has not been initialised, since its caches exist only after
		// init.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
		deleteFiles(context.getCacheDir());
		deleteFiles(context.getExternalCacheDir());
	}

	private static long sizeOf(File file) {
		if (file == null) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null for an unreadable directory, which then adds nothing to the total.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static void deleteFiles(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteFiles(child);
				} else {
					child.delete();
				}
			}
		}
	}
}
