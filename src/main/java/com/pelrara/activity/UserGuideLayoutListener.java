/*
 * After the first layout, stores the horizontal distance between the first two indicator children
 * in activity.currentPage, then unregisters itself so it runs once.
 */
package com.pelrara.activity;

import android.view.ViewTreeObserver;

@SuppressWarnings("deprecation")
class UserGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UserGuideActivity activity;

	UserGuideLayoutListener(UserGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {

		// Needs at least two indicator children; getChildAt(1) returns null otherwise.
		activity.currentPage = activity.indicatorLayout.getChildAt(1).getLeft() - activity.indicatorLayout.getChildAt(0).getLeft();

		activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}

}
