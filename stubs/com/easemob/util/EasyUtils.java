package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Stand-in for the Easemob chat SDK 2.x app helper (com.easemob.util.EasyUtils). */
public class EasyUtils {
	/** True when this app's process is in the foreground. */
	public static boolean isAppRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (p.processName.equals(context.getPackageName())) {
					return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
