/*
 * Applies wallet results by message code: 1 shows the balance, 2 and 4 show fixed toasts, 8 shows
 * the server text and 16 calls applyStatusBarStyle.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ToastUtils;

class WalletHandler extends Handler {
	final WalletActivity activity;

	WalletHandler(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				double balance = DateUtils2.toDouble(result);
				activity.balanceText.setText("￥ " + balance);
				break;
			case 2:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;
			case 4:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;
			case 8:
				String result2 = (String) msg.obj;
				ToastUtils.showToast(activity, result2);
				break;
			case 16:
				activity.applyStatusBarStyle();
				break;
		}
	}
}
