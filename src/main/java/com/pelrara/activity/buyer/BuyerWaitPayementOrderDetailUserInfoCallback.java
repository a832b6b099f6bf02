/*
 * Handles the message-user info reply on the wait-payment screen. On success the user is cached
 * and sent to the handler, whose case 0 opens a chat with them. onResponse casts the reply and
 * calls handleUserInfoState, and onError prints the trace and posts 1. Every message waits 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitPayementOrderDetailUserInfoCallback extends ResultCallback {

	final BuyerWaitPayementOrderDetailActivity activity;

	/**
	 * Key the user is saved under in MessageUserStore.
	 */
	private final String userKey;

	BuyerWaitPayementOrderDetailUserInfoCallback(BuyerWaitPayementOrderDetailActivity activity, String userKey) {
		this.activity = activity;
		this.userKey = userKey;
	}

	public void handleUserInfoState(GetMessageUserInfoStateBean userInfoState) {
		// Null posts 2. Any code except 0001 posts 1, the same message as a network error.
		if (userInfoState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(userInfoState.code)) {
			Message message = activity.handler.obtainMessage();
			message.what = 0;
			message.obj = userInfoState.user;
			String userInfo = JSON.toJSONString(userInfoState.user);
			MessageUserStore.getInstance().saveUserInfo(userKey, userInfo);
			activity.handler.sendMessageDelayed(message, 150L);
		} else {
			activity.handler.sendEmptyMessageDelayed(1, 150L);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150L);
	}

	@Override
	public void onResponse(Object response) {
		GetMessageUserInfoStateBean userInfoState = (GetMessageUserInfoStateBean) response;
		handleUserInfoState(userInfoState);
	}

}
