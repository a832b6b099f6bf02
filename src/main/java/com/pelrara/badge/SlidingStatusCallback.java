/*
 * Lets a holder report the current SlidingLayout status and be told when that status changes.
 */
package com.pelrara.badge;

import com.pelrara.view.SlidingLayout;

public interface SlidingStatusCallback {
	public SlidingLayout.Status getCurrentSlidingStatus();
	
	public void notifyStatusChanged();
}
