/*
 * Updates the photo preview popup when a page is selected. It stores the position, writes the
 * "n/total" indicator and records the photo's original path, then sets the check icon and the
 * selected flag from owner.isSelectedPath.
 */
package com.pelrara.popup;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.pelrara.R;

/**
 * 图片切换监听器
 * 
 */
class PhotoPageChangeListener implements OnPageChangeListener {
	final PhotoPreviewPopup owner;

	PhotoPageChangeListener(PhotoPreviewPopup ownerx) {
		this.owner = ownerx;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		owner.startPosition = position;
		// In select mode the page indexes owner.photos, otherwise owner.photoList; position 2 of 5
		// shows "3/5".
		if (owner.selectMode) {
			owner.pageIndicator.setText((position + 1) + "/"
					+ owner.photos.size());
			owner.currentPath = owner.photos.get(position).getOriginalPath();
		} else {
			owner.pageIndicator.setText((position + 1) + "/"
					+ owner.photoList.size());
			owner.currentPath = owner.photoList.get(position)
					.getOriginalPath();
		}
		if (owner.isSelectedPath(owner.currentPath)) {
			owner.checkIcon.setImageResource(R.drawable.btn_selected);
			owner.selected = true;
		} else {
			owner.checkIcon.setImageResource(R.drawable.btn_unselected);
			owner.selected = false;
		}
	}
}
