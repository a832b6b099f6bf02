/*
 * Keeps the dots under the banner of MarketDetailFragment in step with the pager. On each selected
 * page it reduces the virtual page modulo the picture count and focuses only that dot.
 */
package com.pelrara.market;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.pelrara.R;

class MarketFragmentPageChangeListener implements OnPageChangeListener {

	MarketFragmentPageChangeListener(MarketDetailFragment owner) {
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
		// With 6 pictures, page 1073741825 reduces to dot 1073741825 % 6 = 5.
		final int position = page % owner.introPics.size();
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

	final MarketDetailFragment owner;
}
