/*
 * Maps the wallet balance response to handler messages: 1 carrying result.balance at once on code
 * 0001, then, each after 150 ms, 16 on 0005, 8 carrying result.msg for other codes, 2 on a null
 * result and 4 on a request error.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetBalanceStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class WalletBalanceCallback extends OkHttpClientUtils.ResultCallback {
	final WalletActivity activity;

	WalletBalanceCallback(WalletActivity activity) {
		this.activity = activity;
	}

	public void handleBalance(GetBalanceStateBean result) {
		if (result == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else {
			if ("0001".equals(result.code)) {
				Message msg1 = activity.handler.obtainMessage();
				msg1.what = 1;
				msg1.obj = result.balance;
				activity.handler.sendMessage(msg1);
			} else if("0005".equals(result.code)) {
				activity.handler.sendEmptyMessageDelayed(16, 150);
			} else {
				Message msg2 = activity.handler.obtainMessage();
				msg2.what = 8;
				msg2.obj = result.msg;
				activity.handler.sendMessageDelayed(msg2, 150);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		// Request errors use code 4 in this callback, since 1 is its success code.
		activity.handler.sendEmptyMessageDelayed(4, 150);
	}


	@Override
	public void onResponse(Object response) {
		handleBalance((GetBalanceStateBean) response);
	}
}
