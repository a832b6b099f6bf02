/*
 * Applies the shop-description screen's message codes after closing the saving dialog. Code 1
 * shows the network toast and reopens the keyboard on descEdit. Codes 4 and 8 show toasts, 2
 * finishes the screen, and 16 calls applyStatusBarStyle.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.ToastUtils;

class ShopDescribeHandler extends Handler {
	final SellerShopDescribeActivity activity;
	
	ShopDescribeHandler(SellerShopDescribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.savingDialog.isShowing())
			activity.savingDialog.dismiss();

		switch (msg.what) {
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			KeyboardUtils.showKeyboard(activity.descEdit);
			break;
		case 4:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 8:
			String result = (String) msg.obj;
			ToastUtils.showToast(activity, result);
			break;
		case 2:
			activity.finish();
			break;
		case 16:
			activity.applyStatusBarStyle();
			break;

		}

	}
	
}
