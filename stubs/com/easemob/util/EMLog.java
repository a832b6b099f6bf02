package com.easemob.util;

import android.util.Log;

/** Stand-in for the Easemob chat SDK 2.x logger (com.easemob.util.EMLog). */
public class EMLog {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
