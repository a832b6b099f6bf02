/*
 * Runnable posted by ImageViewerPopup.showPage to play the entrance animation on the viewer's
 * pager.
 */
package com.pelrara.popup;

import com.pelrara.utils.AnimUtils;

class ViewPagerSetupTask implements Runnable {
	private final ImageViewerPopup owner;

	ViewPagerSetupTask(ImageViewerPopup ownerx) {
		owner =ownerx;
	}
	@Override
	public void run() {
		AnimUtils.playEntranceAnimation(owner.viewPager);
	}
}
