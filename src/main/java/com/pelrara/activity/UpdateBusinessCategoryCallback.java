/*
 * Maps the business-category update response to handler messages, each posted after 150 ms: 1 on a
 * request error, 2 on a null result, 8 on code 0001, 16 on 0005, and 32 carrying result.msg for
 * any other code.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class UpdateBusinessCategoryCallback extends OkHttpClientUtils.ResultCallback {
	final UpdateBusinessCategoryActivity activity;

	UpdateBusinessCategoryCallback(UpdateBusinessCategoryActivity activity) {
		this.activity = activity;
	}

	public void handleOperationResult(GetOperationStateBean result) {
		if (result == null) { //网络不可用
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else {
			if ("0001".equals(result.code)) {
				//更新业务分类成功
				activity.handler.sendEmptyMessageDelayed(8, 150);
			} else if ("0005".equals(result.code)) {
				// Code 0005 gets its own message, 16, rather than the generic failure message 32
				// with the server text.
				activity.handler.sendEmptyMessageDelayed(16, 150);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 32; //提示更新失败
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
		handleOperationResult((GetOperationStateBean) response);
	}
}
