/*
 * Removes the photo at a fixed index from the re-edit goods list, then refreshes the adapter from
 * that index.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class ReeditRemovePhotoTask implements Runnable {
	final SellerReeditUploadGoodsActivity activity;
	private final int position;

	ReeditRemovePhotoTask(SellerReeditUploadGoodsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// Later entries move down one index, so the stored position is valid only if photos has
		// not changed since the task was made.
		PhotoInfoBean removeBean = activity.photos.remove(position);
		if (removeBean != null) {
			LotusLogger.debug("移除成功---position=" + position);
			activity.refreshPhotoAdapter(position);
		}
	}
}
