/*
 * Handles the splash screen's statistics call: code 0001 only logs, any other code shows the
 * server's msg as a toast, and a null result or a request error shows nothing to the user.
 */
package com.pelrara.activity;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class SplashStatCallback extends OkHttpClientUtils.ResultCallback {
	final SplashActivity activity;

	SplashStatCallback(SplashActivity activity) {
		this.activity = activity;
	}

	public void handleResult(GetOperationStateBean result) {
		if (result != null) {
			if ("0001".equals(result.code)) {
				LotusLogger.debug("引导页面,调用统计接口成功");
			} else {
				// result.msg is shown as the server sent it.
				ToastUtils.showToast(activity, result.msg);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}


	@Override
	public void onResponse(Object response) {
		handleResult((GetOperationStateBean) response);
	}
}
