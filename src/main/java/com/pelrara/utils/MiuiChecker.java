/*
 * Reports true when any of the three listed build properties is present according to
 * BuildPropReader, and false when reading the properties throws an IOException.
 */
package com.pelrara.utils;

import com.pelrara.cache.BuildPropReader;

import java.io.IOException;

public final class MiuiChecker{
	public static boolean isMiui(){
		try {
			BuildPropReader p = BuildPropReader.getInstance();
			return 
					p.getProperty("ro.miui.ui.version.code", null) != null || 
					p.getProperty("ro.miui.ui.version.name", null) != null || 
					p.getProperty("ro.miui.internal.storage", null) != null;
			
		} catch (IOException e) {
			return false;
		}
	}
}
