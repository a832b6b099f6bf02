/*
 * Loads the business types and hands them to activity.handler: message 4 carrying businessTypeList
 * on code 0001, 2 after 150 ms on a null result, and 1 after 150 ms on a request error.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetAllBusinessTypeStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class UpdateBusinessCategoryTypesCallback extends OkHttpClientUtils.ResultCallback {
	final UpdateBusinessCategoryActivity activity;

	UpdateBusinessCategoryTypesCallback(UpdateBusinessCategoryActivity activity) {
		this.activity = activity;
	}

	public void handleBusinessTypes(GetAllBusinessTypeStateBean result) {
		if (result == null) { //网络不可用
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else {
			// Any code other than 0001 posts no message at all.
			if ("0001".equals(result.code)) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 4;
				msg.obj = result.businessTypeList;
				// The success message is sent at once, with no delay.
				activity.handler.sendMessage(msg);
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
		handleBusinessTypes((GetAllBusinessTypeStateBean) response);
	}
}
