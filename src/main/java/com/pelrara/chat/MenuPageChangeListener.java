/*
 * Keeps the emoji menu's page dots in step with its ViewPager: each page selection restyles every
 * dot in indicatorLayout, and the scroll callbacks do nothing.
 */
package com.pelrara.chat;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.pelrara.R;

class MenuPageChangeListener implements OnPageChangeListener {
	
	final EmojiChatIconInputMenu menu;
	
	MenuPageChangeListener(EmojiChatIconInputMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Relies on dot i standing for page i, since addIndicatorDots adds one dot per adapter
		// page in order.
		int childCount = menu.indicatorLayout.getChildCount();
		// 当前页的圆点为选中状态，其余为普通状态
		for (int i = 0; i < childCount; i++) {
			menu.indicatorLayout.getChildAt(i).setBackgroundResource(
					(i == position) ? R.drawable.darkblackpoint
							: R.drawable.normalpoint);
		}
	}
	
}
