package com.pelrara.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	public static File saveBitmap(Bitmap bitmap, String name) throws IOException {
		return FileUtils2.saveBitmap(bitmap, name);
	}

	/**
	 * 创建目录和空文件
	 */
	public static File createFile(String dir, String name) {
		File file = new File(dir, name);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
