/*
 * Maps the reply to an operation request on the wait-delivery order screen into messages for that
 * screen's handler, each posted 150 ms later. onResponse casts the reply to GetOperationStateBean
 * and hands it to handleOperationState. A transport failure reaches onError, which prints the
 * trace and posts 1.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitDeliveryOrderDetailOperationCallback extends ResultCallback {

	final BuyerWaitDeliveryOrderDetailActivity activity;

	BuyerWaitDeliveryOrderDetailOperationCallback(BuyerWaitDeliveryOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Null posts 2, code 0001 posts 8 and 0005 posts 16. Any other code posts 32, with the server
	 * msg as obj.
	 */
	public void handleOperationState(GetOperationStateBean operationState) {
		if (operationState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(8, 150L);
		} else if ("0005".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 150L);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 32;
			message.obj = operationState.msg;
			activity.handler.sendMessageDelayed(message, 150L);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150L);
	}

	@Override
	public void onResponse(Object response) {
		GetOperationStateBean operationState = (GetOperationStateBean) response;
		handleOperationState(operationState);
	}

}
