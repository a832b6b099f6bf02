/*
 * Receives the chat-service logout result and only logs it, either the success or the error code
 * with its text; progress updates are ignored.
 */
package com.pelrara.activity;

import com.easemob.EMCallBack;
import com.pelrara.utils.LotusLogger;

class LogoutCallback implements EMCallBack {
	final SetingHandler handler;

	LogoutCallback(SetingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError(int code, String error) {
		LotusLogger.debug("退出环信帐号失败code=" + code + "," + error);
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		LotusLogger.debug("退出环信帐号成功");
	}
}
