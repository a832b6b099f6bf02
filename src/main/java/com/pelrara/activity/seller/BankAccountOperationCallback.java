/*
 * Converts the bank-account save request's outcome into BankAccountHandler message codes, so all
 * UI work runs in handleMessage. A null bean gives 4, code "0001" gives 8, "0005" gives 32, and
 * any other code sends response.msg under code 1. A transport error gives 2; each message is
 * posted after 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BankAccountOperationCallback extends OkHttpClientUtils.ResultCallback {
	final SellerSetingBankAccoutActivity activity;

	BankAccountOperationCallback(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean response) {
		if (response == null) {
			activity.handler.sendEmptyMessageDelayed(4, 150);
		} else if ("0001".equals(response.code)) {
			activity.handler.sendEmptyMessageDelayed(8, 150);
		} else if ("0005".equals(response.code)) {
			activity.handler.sendEmptyMessageDelayed(32, 150);
		} else {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			msg.obj = response.msg;
			activity.handler.sendMessageDelayed(msg, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(2, 150);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes the request was made for a GetOperationStateBean result; any other type
		// throws ClassCastException here.
		handleOperationState((GetOperationStateBean)response);
	}
}
