/*
 * Dispatches upload-screen messages after closing the progress dialog. 1 and 2 show fixed toasts,
 * 16 shows server text, 4 calls finishUploaded, and 8 calls applyStatusBarStyle. The codes match
 * those posted by UploadGoodsOperationCallback; PhotoUploadSubscriber also posts 2 when an upload
 * fails.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class UploadGoodsHandler extends Handler
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsHandler(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		switch (msg.what)
		{
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 2:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 16:
			String showInfo = (String) msg.obj;
			ToastUtils.showToast(activity, showInfo);
			break;
		case 4:
			activity.finishUploaded();
			break;
		case 8:
			activity.applyStatusBarStyle();
			break;
		default:
			break;
		}
	}
}
