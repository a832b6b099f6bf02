/*
 * Reads the stored count, adds one, writes it back and logs it, so every record() call raises the
 * count by one.
 */
package com.pelrara.cache;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;

/**
 * Counts the app's launches under "launch_count".
 */
public class AppStatistics {

	public void record() {
		int count = ConfigPrefs.getInt2(AppUtils.getContext(), "launch_count") + 1;
		ConfigPrefs.putInt2(AppUtils.getContext(), "launch_count", count);
		LotusLogger.debug("launch_count=" + count);
	}
}
