/*
 * Advances the detail activity's image pager by one page every 3000 ms by rescheduling itself
 * through AppUtils. start cancels any pending run before scheduling, so calling it repeatedly
 * keeps a single loop, and stop ends the loop.
 */
package com.pelrara.activity;

import com.pelrara.utils.AppUtils;

/**
 * 自动播放图片切换
 * 
 *
 */
class BuyerNeedGoodsDetailAutoPlayTask implements Runnable {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsDetailAutoPlayTask(
			BuyerNeedGoodsDetailActivity buyerNeedGoodsDetailActivity) {
		this.activity = buyerNeedGoodsDetailActivity;
	}

	public void start() {
		// 先移除以前发送的消息, 避免重复开启
		stop();
		// 发送延时消息
		AppUtils.runDelayed(this, 3000);
	}

	public void stop() {
		AppUtils.cancelRunnable(this);
	}

	@Override
	public void run() {
		int currentItem = activity.imageViewPager.getCurrentItem();
		activity.imageViewPager.setCurrentItem(currentItem + 1);
		// Rescheduling at the end of each run keeps the loop alive until stop cancels it.
		AppUtils.runDelayed(this, 3000);
	}
}
