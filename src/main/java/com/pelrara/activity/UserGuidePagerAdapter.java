/*
 * Pages the guide images held in activity.pageViews: the count is the list size, instantiation
 * adds the view at that position to viewPager and returns it as the page key, and destruction
 * removes it again.
 */
package com.pelrara.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class UserGuidePagerAdapter extends PagerAdapter {
	final UserGuideActivity activity;

	UserGuidePagerAdapter(UserGuideActivity activity) {
		this.activity = activity;
	}

	public ImageView addPageView(ViewGroup container, int position) {
		// The view is added to activity.viewPager rather than the container argument.
		activity.viewPager.addView(activity.pageViews.get(position));

		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		activity.viewPager.removeView(activity.pageViews.get(position));
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return addPageView(container, position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Holds because each page's key object is the ImageView itself.
		return arg0 == arg1;
	}
}
