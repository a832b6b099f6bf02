/*
 * Process-wide singleton that wraps an LruCache of bitmaps keyed by string and sized in bytes.
 */
package com.pelrara.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存, 最多用八分之一的可用内存
 */
public class ImageCache {

	private static ImageCache instance;

	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		// Capacity and sizeOf both count bytes; with a 64 MB heap limit the cache holds 8 MB,
		// about one 1080x1920 ARGB_8888 bitmap (8,294,400 bytes).
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		// LruCache throws on a null key, hence the null checks here and in put.
		return key == null ? null : cache.get(key);
	}

	public Bitmap getBitmap(String key) {
		return get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void putBitmap(String key, Bitmap bitmap) {
		put(key, bitmap);
	}
}
