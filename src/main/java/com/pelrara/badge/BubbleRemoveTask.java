/*
 * Runnable posted by BadgeDragger that takes a finished pop-animation layout out of the owner's
 * window manager.
 */
package com.pelrara.badge;

import com.pelrara.view.BubbleLayout;

// 移除气泡
class BubbleRemoveTask implements Runnable {
	private final BubbleLayout layout;
	final BadgeDragger owner;

	BubbleRemoveTask(BadgeDragger ownerx, BubbleLayout layout) {
		this.owner = ownerx;
		this.layout = layout;
	}
	@Override
	public void run() {
		owner.windowManager.removeView(layout);
	}
}
