/*
 * Advances the banner pager one page every 2000 ms with a self-rescheduling runnable until stop
 * cancels it.
 */
package com.pelrara.activity.seller;

import com.pelrara.utils.AppUtils;

/**
 * 轮播图自动翻页,每 2 秒切到下一页
 */
class SellerHomeBannerTimer implements Runnable {
    final SellerHomeActivity activity;

    SellerHomeBannerTimer(SellerHomeActivity activity) {
        this.activity = activity;
    }

    public void start() {
        // Cancels any queued run first, so repeated start calls leave one timer rather than
        // several.
        stop();
        AppUtils.runDelayed(this, 2000);
    }

    public void stop() {
        AppUtils.cancelRunnable(this);
    }

    @Override
    public void run() {
        int currentItem = activity.bannerPager.getCurrentItem();
        activity.bannerPager.setCurrentItem(currentItem + 1);
        AppUtils.runDelayed(this, 2000);
    }
}
