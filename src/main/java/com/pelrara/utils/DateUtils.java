/*
 * Extracts the last segment of a server picture path.
 */
package com.pelrara.utils;

public class DateUtils {

	/**
	 * 服务器图片路径中的文件名
	 */
	public static String getFileName(String path) {
		if (path == null) {
			return "";
		}
		// E.g. "a\\b/c.jpg" gives "c.jpg"; a path with no separator is kept whole, and a trailing
		// separator gives "".
		path = path.trim().replace('\\', '/');
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
