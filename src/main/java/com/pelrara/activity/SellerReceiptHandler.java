/*
 * Closes the sending dialog, then turns the upload outcome into a UI action. Code 1 shows the
 * no-network toast, 2 the system-busy toast, and 4 calls finishWithResult. These codes match those
 * posted by SellerReceiptOperationCallback and SellerReceiptUploadSubscriber.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

/**
 * 卖家回执页面UI线程处理类。 <br/>
 * 
 */
class SellerReceiptHandler extends Handler {

	final SellerSendReplaceDeliveryReceiptActivity activity;

	SellerReceiptHandler(SellerSendReplaceDeliveryReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every outcome closes the sending dialog first.
		if (activity.sendingDialog.isShowing()) {
			activity.sendingDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 2:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 4:
			activity.finishWithResult();
			break;
		default:
			break;
		}
	}
}
