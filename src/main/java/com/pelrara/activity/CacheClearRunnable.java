/*
 * Closes the clear-cache dialog, clears the app cache, then shows the size left in
 * activity.cacheText.
 */
package com.pelrara.activity;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.CacheUtils;

class CacheClearRunnable implements Runnable {
	final SetingActivity activity;

	CacheClearRunnable(SetingActivity activity) {
		this.activity = activity;
	}

    /*
     * 清除缓存
     */

	@Override
	public void run() {
		activity.clearCacheDialog.dismiss();
		CacheUtils.clearCache(AppUtils.getContext());
		try {
			// The size is read again after clearing; if reading or displaying it throws, only the
			// stack trace is printed.
			String cache = CacheUtils.getCacheSize(AppUtils.getContext());
			activity.cacheText.setText(cache);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
