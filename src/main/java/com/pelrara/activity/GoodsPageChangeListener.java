/*
 * Highlights the indicator dot for the visible picture as the endless pager changes page.
 */
package com.pelrara.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.pelrara.R;

class GoodsPageChangeListener implements OnPageChangeListener {
    final GoodsDetailActivity activity;

    GoodsPageChangeListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Wraps the page back to a picture index; with 3 pictures, page 7 highlights dot 1.
        int size = i % this.activity.picItems.size();
        int childCount = this.activity.indicatorLayout.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            // Each dot is reset on every change, so only the matching dot keeps the selected
            // drawable; dots past the picture count stay plain.
            this.activity.indicatorLayout.getChildAt(i2).setBackgroundResource(i2 == size ? R.drawable.zww_shangpinshipin_yuandian_dian : R.drawable.zww_shangpinshipin_yuandian);
        }
    }
}
