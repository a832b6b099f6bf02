/*
 * Checks, ignoring case, whether the build display string contains "flyme".
 */
package com.pelrara.utils;

import android.os.Build;

public final class FlymeChecker{
	public static boolean isFlyme(){
		return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
	}
}
