/*
 * Advances the goods picture pager of BuyerMakeOrderActivity by one page every 2000 ms. It runs as
 * a self-rescheduling Runnable through AppUtils. startAutoScroll queues the first run, each run
 * queues the next, and stopAutoScroll cancels the pending one.
 */
package com.pelrara.activity.buyer;

import com.pelrara.utils.AppUtils;

class AutoScrollBannerTask implements Runnable {

	final BuyerMakeOrderActivity activity;

	AutoScrollBannerTask(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancels any pending run before scheduling a new one, so repeated calls keep only one cycle
	 * alive instead of stacking extra page advances.
	 */
	public void startAutoScroll() {
		this.stopAutoScroll();
		AppUtils.runDelayed(this, 2000);
	}

	public void stopAutoScroll() {
		AppUtils.cancelRunnable(this);
	}

	@Override
	public void run() {
		int currentIndex = activity.picPager.getCurrentItem();
		activity.picPager.setCurrentItem(currentIndex + 1);
		AppUtils.runDelayed(this, 2000);
	}
}
