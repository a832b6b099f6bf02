/*
 * Starts one fly animation toward the all-types grid: it takes the window position of
 * allTypesGrid's last visible child as the end point, hands the start point, end point and image
 * to flyToGrid with selectedGrid as the grid argument, then marks position in selectedAdapter.
 */
package com.pelrara.activity;

import android.view.View;
import android.widget.ImageView;

class ItemFlyAltRunnable implements Runnable {
	final UpdateBusinessCategoryActivity activity;
	private final ImageView view;
	private final int[] location;
	private final String imagePath;
	private final int position;

	ItemFlyAltRunnable(UpdateBusinessCategoryActivity activity, ImageView view, int[] location, String imagePath, int position) {
		this.activity = activity;
		this.view = view;
		this.location = location;
		this.imagePath = imagePath;
		this.position = position;
	}

	public void run() {
		try {
			// 获取目标表格可见的最后一个view
			int[] end_location = new int[2];
			// getChildAt may return null here; the NullPointerException is then caught, and
			// neither flyToGrid nor setSelected runs.
			View mRightViewDot = activity.allTypesGrid.getChildAt(activity.allTypesGrid.getLastVisiblePosition());
			mRightViewDot.getLocationInWindow(end_location);
			activity.flyToGrid(this.view, this.location, end_location, this.imagePath, activity.selectedGrid);
			activity.selectedAdapter.setSelected(this.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
