/*
 * Turns the reply to an address-save request into delayed messages for the add-address activity's
 * handler, so the screen reacts on that handler's thread. onResponse casts the reply to
 * GetOperationStateBean and passes it to handleOperationState. onError prints the trace and posts
 * 1. Every message is posted 250 ms late.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerAddAddressOperationCallback extends ResultCallback {

	final BuyerAddNewTakeDeliveryAddressActivity activity;

	BuyerAddAddressOperationCallback(BuyerAddNewTakeDeliveryAddressActivity activity) {
		this.activity = activity;
	}

	/**
	 * Null posts 2, code 0001 posts 16 and 0005 posts 4. Any other code posts 8, with the server
	 * msg as obj.
	 */
	public void handleOperationState(GetOperationStateBean operationState) {
		if (operationState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 250L);
		} else if ("0001".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 250L);
		} else if ("0005".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(4, 250L);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 8;
			message.obj = operationState.msg;
			activity.handler.sendMessageDelayed(message, 250L);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 250L);
	}

	@Override
	public void onResponse(Object response) {
		GetOperationStateBean operationState = (GetOperationStateBean) response;
		handleOperationState(operationState);
	}

}
