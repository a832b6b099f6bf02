/*
 * Handles the reply to a user-detail request for one user id. When the reply is non-null and its
 * code equals "0001", the user object is serialised to JSON with fastjson and saved in
 * MessageUserStore under that id. Any other reply stores nothing, and errors only print a stack
 * trace.
 */
package com.pelrara.utils;

import com.alibaba.fastjson.JSON;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.squareup.okhttp.Request;

class UserInfoCallback extends OkHttpClientUtils.ResultCallback<GetMessageUserInfoStateBean> {
	
	private final String userId;
	
	UserInfoCallback(String userId) {
		this.userId = userId;
		
	}

	@Override
	public void onResponse(GetMessageUserInfoStateBean msgstate) {
		
		if (msgstate != null && "0001".equals(msgstate.code)) {
			
			String result = JSON.toJSONString(msgstate.user);
			MessageUserStore.getInstance().saveUserInfo(userId, result);
        }
	}

	@Override
	public void onError(Request request, Exception e) {
		
	    e.printStackTrace();		
	}
}
