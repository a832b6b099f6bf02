/*
 * Handles the reply to an order operation on the wait-payment screen by posting messages to that
 * screen's handler. onResponse casts the reply to GetOperationStateBean and routes it through
 * handleOperationState. onError prints the trace and posts 1 after 150 ms, which the handler shows
 * as a network-unavailable toast.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitPayementOrderDetailConfirmCallback extends ResultCallback {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailConfirmCallback(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Code 0001 posts 512, which makes the handler call showDeletePopup; 0005 posts 16, null
	 * posts 2, and other codes post 32 with the server msg. All of them wait 150 ms.
	 */
	public void handleOperationState(GetOperationStateBean operationState) {
		if (operationState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(512, 150L);
		} else if ("0005".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 150L);
		} else {
			// obtainMessage ties the message to the activity's handler, so sendMessageDelayed
			// delivers it to case 32, which shows obj as a toast.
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
