/*
 * Maps the shop-address save response to uiHandler messages, each posted after 150 ms: 1 on a
 * request error, 2 on a null result, 4 on code 0001, 16 on 0005, and 8 carrying result.msg for any
 * other code.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class SetShopAddressCallback extends OkHttpClientUtils.ResultCallback {
	final SetShopAddressActivity activity;

	SetShopAddressCallback(SetShopAddressActivity activity) {
		this.activity = activity;
	}

	public void handleState(GetOperationStateBean result) {
		// A null result gets its own code, 2, distinct from the request-error code 1, so the two
		// cases reach the handler as different messages.
		if (result == null) {
			activity.uiHandler.sendEmptyMessageDelayed(2, 150);
		} else {
			if ("0001".equals(result.code)) {
				activity.uiHandler.sendEmptyMessageDelayed(4, 150);
			} else if ("0005".equals(result.code)) {
				activity.uiHandler.sendEmptyMessageDelayed(16, 150);
			} else {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 8;
				msg.obj = result.msg;
				activity.uiHandler.sendMessageDelayed(msg, 150);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.uiHandler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {
		handleState((GetOperationStateBean) response);
	}
}
