/*
 * Closes the loading dialog on every message, then acts on the save outcome. Codes 1 and 2 show
 * centered toasts for no network and system busy. Code 8 shows the server's failure text from
 * msg.obj, and 4 finishes the page.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 设置店铺地址页面UI线程处理类。 <br/>
 * 
 */
class SetShopAddressHandler extends Handler {

	final SetShopAddressActivity activity;

	SetShopAddressHandler(SetShopAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 1:
			ToastUtils.showCenteredToast(this.activity, "网络连接不可用,请稍后再试");
			KeyboardUtils.showKeyboard(activity.addressEdit);
			break;
		case 2:
			ToastUtils.showCenteredToast(this.activity, "系统繁忙,请稍后再试");
			break;
		case 8:
			// msg.obj must hold a String or null here, or the cast throws ClassCastException.
			String failure = (String) msg.obj;
			ToastUtils.showToast(this.activity, failure);
			break;
		case 4:
			this.activity.finish();
			break;
		// Code 16 shows the login dialog instead of a toast.
		case 16:
			if (!this.activity.isFinishing()) {
				this.activity.showNoUserDialog();
			}
			break;
		default:
			break;
		}
	}
}
