/*
 * Keeps the image viewer's "n/total" text in step with the pager.
 */
package com.pelrara.popup;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ImagePageChangeListener implements OnPageChangeListener {
	final ImageViewerPopup owner;

	ImagePageChangeListener(ImageViewerPopup ownerx) {
		this.owner = ownerx;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// The pager counts virtual pages, so the remainder gives the real image: with 4 images,
		// page 1073741821 gives 1, which is shown as "2/4".
		index = index % owner.images.size();
		owner.indexText.setText((index + 1) + "/" + owner.images.size());
	}
}
