/*
 * Routes the order-detail request's result to the order detail screen's handler. Code "0001"
 * passes the whole bean under 128 without delay. "0005" gives 16, other codes send the server text
 * under 32, and a null bean gives 2. A transport error gives 1, and these last four are posted
 * after 150 ms.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class OrderDetailCallback extends OkHttpClientUtils.ResultCallback {
	final SellerAlreadyPayementOrderDetailActivity activity;

	OrderDetailCallback(SellerAlreadyPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOrderDetailStateBean  response) {
		if (response == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else if ("0001".equals(response.code)) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 128;
			// The whole GetOrderDetailStateBean travels in obj, so the handler case for 128 has to
			// cast obj back to that type.
			msg.obj = response;
			activity.handler.sendMessage(msg);		
		} else if ("0005".equals(response.code)) {
			activity.handler.sendEmptyMessageDelayed(16,150);
		} else {
			Message msg = activity.handler.obtainMessage();
			msg.what = 32;
			msg.obj = response.msg;
			activity.handler.sendMessageDelayed(msg, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {		handleOperationState((GetOrderDetailStateBean) response);
	}
}
