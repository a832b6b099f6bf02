/*
 * Turns the need-goods detail response into messages on activity.handler, and the message codes
 * are its contract with the activity: 1 on a request error, 2 on a null result, 64 carrying
 * result.require on code 0001, 8 on 0005, and 16 carrying result.msg for any other code.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetReleaseNeedGoodsDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BuyerNeedGoodsDetailCallback extends OkHttpClientUtils.ResultCallback {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsDetailCallback(BuyerNeedGoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void handleDetailResult(GetReleaseNeedGoodsDetailStateBean result) {
		if (result == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else {
			if ("0001".equals(result.code)) { //操作成功
				Message msg = activity.handler.obtainMessage();
				msg.what = 64;
				msg.obj = result.require;
				// Only this success message is sent at once; the null, 0005, other-code and error
				// paths are each posted after 150 ms.
				activity.handler.sendMessage(msg);
			} else if ("0005".equals(result.code)) {
				activity.handler.sendEmptyMessageDelayed(8, 150);
			} else { //失败，提示用户
				Message msg = activity.handler.obtainMessage();
				msg.what = 16;
				msg.obj = result.msg;
				activity.handler.sendMessageDelayed(msg, 150);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {
		// The cast expects the request to have been made for this bean type; any other response
		// type throws ClassCastException here.
		handleDetailResult((GetReleaseNeedGoodsDetailStateBean) response);
	}
}
