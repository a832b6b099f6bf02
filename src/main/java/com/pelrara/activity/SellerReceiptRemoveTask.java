/*
 * When run, removes the photo at a fixed index from the activity's list and refreshes the adapter
 * at that index.
 */
package com.pelrara.activity;

import com.pelrara.utils.LotusLogger;

/**
 * 从列表中移除照片的任务。 <br/>
 * 
 */
class SellerReceiptRemoveTask implements Runnable {

	final SellerSendReplaceDeliveryReceiptActivity activity;
	private final int position;

	SellerReceiptRemoveTask(SellerSendReplaceDeliveryReceiptActivity activity, int position) {
		this.activity = activity;
		this.position = position;

	}

	@Override
	public void run() {
		// The log and refresh happen only when the removed element is non-null, and they use the
		// index the element had.
		if (activity.photos.remove(position) != null) {
			LotusLogger.debug("移除成功---position=" + position);
			activity.refreshAdapter(position);
		}
	}
}
