/*
 * Delivers the profile of the viewed user on BuyerHomeActivity to BuyerHomeHandler. Code "0001"
 * sends message 4 carrying the bean's user after 15 ms. A null bean posts 1 after 500 ms. Any
 * other code, and any network error, posts 2 after 500 ms, which shows the network-unavailable
 * toast rather than the server text.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetUserHomeStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class HomeUserInfoCallback extends ResultCallback {

	final BuyerHomeActivity activity;

	HomeUserInfoCallback(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	public void handleUserHomeState(GetUserHomeStateBean getUserHomeStateBean) {
		if (getUserHomeStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 500L);

		} else {
			String code = getUserHomeStateBean.code;
			if ("0001".equals(code)) {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 4;
				respMsg.obj = getUserHomeStateBean.user;
				// Much shorter than the 500 ms used for failures, so the profile fills in almost
				// as soon as it arrives.
				activity.handler.sendMessageDelayed(respMsg, 15L);

			} else {
				activity.handler.sendEmptyMessageDelayed(2, 500L);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(2, 500L);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a GetUserHomeStateBean parser was used for this request.
		handleUserHomeState((GetUserHomeStateBean) response);
	}
}
