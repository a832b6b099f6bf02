/*
 * Logs under the tag "Lotus" only while enabled is true. logLevel is set to Log.WARN, which passes
 * both the debug check and the error check, so enabled alone decides what is written.
 */
package com.pelrara.utils;

import android.util.Log;

public class LotusLogger{
	
	private static String tag = "Lotus";
	private static int logLevel = Log.WARN;
	private static boolean enabled = false;
	private static long lastTime = 0l;
	private static final Object lock = new Object();
	
	public static void debug(String msg){
		if(enabled && logLevel >= Log.VERBOSE){
			Log.d(tag, msg);
		}
	}
	
	public static void log(String msg){
		debug(msg);
	}
	
	public static void logError(Throwable t){
		if(enabled && logLevel >= Log.WARN){
			Log.e(tag, "", t);
		}
	}
	
}
