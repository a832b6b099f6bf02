/*
 * Delivers the order-detail reply for the wait-payment screen to its handler, where case 128
 * stores the order and fills the summary views. onResponse casts the reply and calls
 * handleOrderDetailState. onError prints the trace and posts 1 after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitPayementOrderDetailOrderCallback extends ResultCallback {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailOrderCallback(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Null posts 2 and 0005 posts 16, which opens the pay-method dialog. Other codes post 32 with
	 * the server msg. Each is posted after 150 ms.
	 */
	public void handleOrderDetailState(GetOrderDetailStateBean orderDetailState) {
		if (orderDetailState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(orderDetailState.code)) {
			Message message = activity.handler.obtainMessage();
			message.what = 128;
			message.obj = orderDetailState;
			// Success is posted at once, with the whole reply as obj.
			activity.handler.sendMessage(message);
		} else if ("0005".equals(orderDetailState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 150L);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 32;
			message.obj = orderDetailState.msg;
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
		GetOrderDetailStateBean orderDetailState = (GetOrderDetailStateBean) response;
		handleOrderDetailState(orderDetailState);
	}

}
