/*
 * Advances the goods picture pager by one page every 3000 ms with a runnable that reschedules
 * itself. start cancels any pending run before it schedules a new one, and stop cancels it.
 */
package com.pelrara.activity;

import com.pelrara.utils.AppUtils;

class AutoScrollTask implements Runnable {
    final GoodsDetailActivity activity;

    AutoScrollTask(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    public void start() {
        stop();
        AppUtils.runDelayed(this, 3000);
    }

    public void stop() {
        AppUtils.cancelRunnable(this);
    }

    @Override
    public void run() {
        // The pager adapter reports Integer.MAX_VALUE pages whenever there are pictures, so adding
        // one keeps moving forward instead of running off the end.
        this.activity.picViewPager.setCurrentItem(this.activity.picViewPager.getCurrentItem() + 1);
        AppUtils.runDelayed(this, 3000);
    }
}
