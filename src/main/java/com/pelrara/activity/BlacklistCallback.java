/*
 * Turns the blacklist query result into what-codes for BlacklistActivity's handler, and sends each
 * one at once with no delay, unlike the other callbacks here.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetBlacklistStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BlacklistCallback extends ResultCallback {

	final BlacklistActivity activity;

	BlacklistCallback(BlacklistActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null bean sends 2. Code "0001" sends 1 with the blocked list, "0005" sends 16 with no
	 * payload, and any other code sends 32 carrying the server's msg text.
	 */
	public void handleBlacklistState(GetBlacklistStateBean response) {
		if (response == null) {
            activity.handler.sendEmptyMessage(2);
			return;
		}
		if ("0001".equals(response.code)) {
			Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = response.blockedList;
            activity.handler.sendMessage(msg);
		} else if ("0005".equals(response.code)){
            activity.handler.sendEmptyMessage(16);
		} else {
			Message msg = activity.handler.obtainMessage();
            msg.what = 32;
            msg.obj = response.msg;
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		// Request failures get their own code 4, kept apart from the null-bean code 2.
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onResponse(Object response) {
		GetBlacklistStateBean stateBean = (GetBlacklistStateBean) response;
		handleBlacklistState(stateBean);
	}
}
