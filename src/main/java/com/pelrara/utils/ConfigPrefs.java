/*
 * Reads and writes single values in the app-private shared preferences named "config.xml" and
 * reopens them on every call. When a key is missing the getters return "", false, 0 or 0f. Each
 * put commits synchronously, so the value has been written when the call returns. The methods
 * without a number only forward to the numbered ones.
 */
package com.pelrara.utils;

import android.content.Context;

public class ConfigPrefs {
	
	public static String getString2(Context context, String key) {

		return context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.getString(key, "");
	}

	public static void putFloat2(Context context, String key, float value) {

		// commit blocks the calling thread until the write finishes; its success flag is not
		// returned to the caller.
		context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.edit()
		.putFloat(key, value)
		.commit();
	}

	public static void putInt2(Context context, String key, int value) {

		context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.edit()
		.putInt(key, value)
		.commit();
	}

	public static void putString2(Context context, String key, String value) {

		context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.edit()
		.putString(key, value)
		.commit();
	}

	public static void putBoolean2(Context context, String key, boolean value) {

		context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.edit()
		.putBoolean(key, value)
		.commit();
	}

	public static boolean getBoolean2(Context context, String key) {

		// A missing key and a stored false both come back as false, so callers cannot tell them
		// apart.
		return context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.getBoolean(key, false);
	}

	public static int getInt2(Context context, String key) {

		return context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.getInt(key, 0);
	}

	public static float getFloat2(Context context, String key) {

		return context.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
		.getFloat(key, 0f);
	}

	public static String getString(Context context, String key) {
		return getString2(context, key);
	}

	public static int getInt(Context context, String key) {
		return getInt2(context, key);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean2(context, key);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		putBoolean2(context, key, value);
	}
}
