/*
 * Handles the message-user info reply on the wait-delivery screen. On success the user is cached
 * under the given key and forwarded to the handler. onResponse casts the reply and calls
 * handleUserInfoState, and onError prints the trace and posts 1. Every message is posted 150 ms
 * late.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitDeliveryOrderDetailUserInfoCallback extends ResultCallback {

	final BuyerWaitDeliveryOrderDetailActivity activity;

	/**
	 * Key under which a successful user reply is saved in MessageUserStore.
	 */
	private final String userKey;

	BuyerWaitDeliveryOrderDetailUserInfoCallback(BuyerWaitDeliveryOrderDetailActivity activity, String userKey) {
		this.activity = activity;
		this.userKey = userKey;
	}

	/**
	 * Null posts 2. Any code other than 0001 posts 1, the same message as a network error, so no
	 * server msg reaches the handler.
	 */
	public void handleUserInfoState(GetMessageUserInfoStateBean userInfoState) {
		if (userInfoState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(userInfoState.code)) {
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.obj = userInfoState.user;
			String userInfo = JSON.toJSONString(userInfoState.user);
			// The user is stored as a JSON string before message 4 carries the same object to the
			// handler.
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
