/*
 * Loads /system/build.prop once into a Properties object on the first getInstance call and answers
 * every lookup from it, so later changes to the file are not seen.
 */
package com.pelrara.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取 /system/build.prop
 */
public class BuildPropReader {

	private static BuildPropReader instance;

	private final Properties properties = new Properties();

	private BuildPropReader() throws IOException {
		FileInputStream in = new FileInputStream(new File("/system", "build.prop"));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Throws IOException when the file cannot be read.
	 */
	public static synchronized BuildPropReader getInstance() throws IOException {
		// If loading throws, instance stays null and the next call tries the file again.
		if (instance == null) {
			instance = new BuildPropReader();
		}
		return instance;
	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}
}
