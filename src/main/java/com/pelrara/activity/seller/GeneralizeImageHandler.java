/*
 * Applies the message codes sent by the promotion-image screen's callbacks and upload subscriber.
 * Both the saving and removing dialogs are closed first. Codes 1 and 2 then show fixed error
 * toasts, 4 calls finishSaved, 16 shows the server text, 8 calls applyStatusBarStyle, and 32 drops
 * a photo after a server delete.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

class GeneralizeImageHandler extends Handler {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	
	GeneralizeImageHandler(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result;
		if (activity.savingDialog.isShowing())
			activity.savingDialog.dismiss();
		if (activity.removingDialog.isShowing())
			activity.removingDialog.dismiss();
		
		switch (msg.what) {
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 2:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 4:
			activity.finishSaved();
			break;
		case 16:
			result = (String) msg.obj;
			ToastUtils.showToast(activity, result);
			break;
		case 8:
			activity.applyStatusBarStyle();
			break;		
		case 32:
			// arg1 holds the index set by GeneralizeRemoveCallback. The local list and display
			// change only here, after the server reports success, so a failed delete leaves the
			// photo listed.
			int position = msg.arg1;
			PhotoInfoBean removeBean=activity.selectedPhotos.remove(position);
			if (removeBean!=null) {
				LotusLogger.debug("移除网络成功---position=" + position);
				activity.refreshDisplayPhotos(position);
			}
			break;
		}

	}
}
