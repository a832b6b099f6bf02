/*
 * Highlights the indicator dot that matches the page selected in the multi-brand market detail
 * fragment's banner pager, and clears every other dot.
 */
package com.pelrara.market;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.pelrara.R;

class MarketDetailPageChangeListener implements OnPageChangeListener {

	MarketDetailPageChangeListener(MultiBrandMarketDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		// Pages are virtual; with 4 pictures the starting page 1073741820 maps to dot 0, and the
		// next page maps to dot 1.
		final int position = page % owner.picList.size();
		final int childCount = owner.indicatorLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View point = owner.indicatorLayout.getChildAt(i);
			if (i == position) {
				point.setBackgroundResource(R.drawable.round_point_focused);
			} else {
				point.setBackgroundResource(R.drawable.round_point_not_focused);
			}
		}
	}

	final MultiBrandMarketDetailFragment owner;
}
