/*
 * Reports the app's cache size as text by delegating to CacheUtils.getCacheSize.
 */
package com.pelrara.utils;

import android.content.Context;

public class AppCacheUtils {

	public static String getAppCache(Context context) {
		return CacheUtils.getCacheSize(context);
	}
}
