package com.pelrara.activity;

import com.pelrara.net.GetVersionCodeStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * Version check result; activity.versionName is compared with the server version by exact string
 * equality, so it must be set before a 0001 response.
 */
class SetingVersionCheckCallback extends OkHttpClientUtils.ResultCallback {

	final SetingActivity activity;

	SetingVersionCheckCallback(SetingActivity activity) {
		this.activity = activity;
	}

	public void handleVersionResult(GetVersionCodeStateBean result) {
		if (result == null) {
			activity.uiHandler.sendEmptyMessageDelayed(32, 150);
		} else {
			if ("0001".equals(result.code)) {
				// Both version outcomes wait 1000 ms, while a null result or failed code waits 150
				// ms and a transport error 3000 ms.
				if (activity.versionName.equals(result.version)) {
					//已经是最新客户端
					activity.uiHandler.sendEmptyMessageDelayed(2, 1000);
				} else {
					//不是最新客户端
					activity.uiHandler.sendEmptyMessageDelayed(4, 1000);
				}
			} else {
				activity.uiHandler.sendEmptyMessageDelayed(1, 150);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.uiHandler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	public void onResponse(Object response) {
		handleVersionResult((GetVersionCodeStateBean) response);
	}
}
