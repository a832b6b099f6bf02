/*
 * Keeps the indicator dots under the image pager in step with the selected page; only
 * onPageSelected does any work.
 */
package com.pelrara.activity;

import android.support.v4.view.ViewPager;

import com.pelrara.R;

/**
 * 图片View页改变监听器
 * 
 *
 */
class BuyerNeedGoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsDetailPageChangeListener(
			BuyerNeedGoodsDetailActivity buyerNeedGoodsDetailActivity) {
		this.activity = buyerNeedGoodsDetailActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 确定当前滑到的是第几页
		int tempPosition = position % activity.picList.size();
		// 给索引容器指向不同的索引点
		for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
			// Every dot is reset on each change: the dot at the folded index gets the focus
			// drawable and all others get the normal one.
			activity.indicatorLayout.getChildAt(i).setBackgroundResource(
					i == tempPosition ? R.drawable.find_carpool_photo_page_bubble_focus : R.drawable.find_carpool_photo_page_bubble_normal);
		}
	}
}
