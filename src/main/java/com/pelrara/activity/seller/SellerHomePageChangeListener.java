/*
 * Keeps the banner's dot indicators in step with the pager. Only page selection matters, so the
 * scroll callbacks are empty.
 */
package com.pelrara.activity.seller;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelrara.R;

/**
 * 轮播图翻页时更新指示点
 */
class SellerHomePageChangeListener implements ViewPager.OnPageChangeListener {
    final SellerHomeActivity activity;

    SellerHomePageChangeListener(SellerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same modulo as the banner adapter: position 10 with 4 pictures selects dot 2,
        // and every other dot gets the unselected shape.
        int pos = position % activity.pictureList.size();
        int count = activity.dotsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = activity.dotsContainer.getChildAt(i);
            if (pos == i) {
                item.setBackgroundResource(R.drawable.shape_splash_selected);
            } else {
                item.setBackgroundResource(R.drawable.shape_splash_unselected);
            }
        }
    }
}
