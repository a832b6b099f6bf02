/*
 * Deletes the photo at the stored position when run, then refreshes the grid from that position. A
 * null element removed from the list is only dropped, with no log and no refresh.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class UploadGoodsRemovePhotoRunnable implements Runnable
{
	final SellerUploadGoodsActivity	activity;
	private final int				position;

	UploadGoodsRemovePhotoRunnable(SellerUploadGoodsActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run()
	{
		PhotoInfoBean deleteBean = activity.photos.remove(position);
		if (deleteBean != null)
		{
			LotusLogger.debug("移除成功---position=" + position);
			activity.refreshGridAfterRemove(position);
		}
	}
}
