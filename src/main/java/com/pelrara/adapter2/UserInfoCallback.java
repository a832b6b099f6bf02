/*
 * Handles the response to a user info request for one user id and stores the returned user as JSON
 * when the response code matches.
 */
package com.pelrara.adapter2;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class UserInfoCallback extends ResultCallback {
	final MessageHolder outer;
	private final String userId;

	UserInfoCallback(MessageHolder outer, String userId) {
		this.outer = outer;
		this.userId = userId;
	}
	
	public void onUserInfoLoaded(GetMessageUserInfoStateBean state) {
		// A null response, or any code other than "0001", leaves the store unchanged.
		if(state != null && "0001".equals(state.code)) {
			String userInfo = JSON.toJSONString(state.user);
			MessageUserStore.getInstance().saveUserInfo(userId, userInfo);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a GetMessageUserInfoStateBean; any other type throws
		// ClassCastException.
		onUserInfoLoaded((GetMessageUserInfoStateBean) response);
	}
	
}
