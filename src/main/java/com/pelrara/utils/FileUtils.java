/*
 * Resolves the app's file root and writes files under it. getRootPath prefers the external
 * app-specific directory and falls back to internal storage. saveBitmap builds its path from that
 * root, and createFile uses the directory it is given.
 */
package com.pelrara.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用文件目录和图片保存
 */
public class FileUtils {

	/**
	 * 应用在外部存储上的目录 (没有外部存储时用内部目录), 以 "/" 结尾
	 */
	public static String getRootPath() {
		Context context = AppUtils.getContext();
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath() + "/";
	}

	public static String getBasePath() {
		return getRootPath();
	}

	/**
	 * 压缩成 JPEG 存到 根目录/files/名称.jpg
	 */
	public static File saveBitmap(Bitmap bitmap, String name) throws IOException {
		File dir = new File(getRootPath() + "files");
		dir.mkdirs();
		// A file with the same name is replaced, because FileOutputStream truncates an existing
		// file.
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			CloseUtils.closeQuietly(out);
		}
		return file;
	}

	public static File saveBitmapToFile(Bitmap bitmap, String name) throws IOException {
		return saveBitmap(bitmap, name);
	}

	/**
	 * 创建目录和空文件
	 */
	public static File createFile(String dir, String name) {
		File file = new File(dir, name);
		try {
			file.getParentFile().mkdirs();
			// createNewFile leaves an existing file untouched; an IOException is only logged, and
			// the File is still returned.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
