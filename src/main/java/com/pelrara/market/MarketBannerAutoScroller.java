/*
 * Moves the owner's banner pager forward one page every 2000 ms. Run advances the current item and
 * schedules itself again, and start calls stop before scheduling so a restart begins from a single
 * fresh delay.
 */
package com.pelrara.market;

import com.pelrara.utils.AppUtils;

class MarketBannerAutoScroller implements Runnable {

	MarketBannerAutoScroller(MultiBrandMarketDetailFragment owner) {
		this.owner = owner;
	}

	public void start() {
		stop();
		AppUtils.runDelayed(this, SWITCH_INTERVAL);
	}

	public void stop() {
		AppUtils.cancelRunnable(this);
	}

	@Override
	public void run() {
		int position = owner.bannerPager.getCurrentItem();
		position++;
		owner.bannerPager.setCurrentItem(position);
		AppUtils.runDelayed(this, SWITCH_INTERVAL);
	}

	final MultiBrandMarketDetailFragment owner;

	private static final int SWITCH_INTERVAL = 2000;
}
