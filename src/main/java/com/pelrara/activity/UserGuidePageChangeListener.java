/*
 * Slides rootView along the indicator as guide pages scroll, and shows enterButton only on the
 * last page.
 */
package com.pelrara.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class UserGuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final UserGuideActivity activity;

	UserGuidePageChangeListener(UserGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float percent, int arg2) {
		// The offset is (position + percent) times the dot spacing; with a 40 px spacing, halfway
		// from page 1 to page 2 gives 1.5 * 40 = 60 px.
		float alL = (position + percent) * activity.currentPage;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.rootView.getLayoutParams();

		// Adding 0.5 before the int cast rounds a non-negative offset to the nearest pixel.
		layoutParams.leftMargin = (int) (alL + 0.5f);

		activity.rootView.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == activity.pageViews.size() - 1) {
			activity.enterButton.setVisibility(View.VISIBLE);
		} else {
			activity.enterButton.setVisibility(View.GONE);
		}

	}

}
