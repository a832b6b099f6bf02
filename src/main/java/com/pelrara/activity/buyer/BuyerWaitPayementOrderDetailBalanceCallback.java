/*
 * Passes the buyer's balance reply to the wait-payment order handler, whose case 4 compares it
 * with the order sum. onResponse casts the reply and calls handleBalanceState. onError prints the
 * trace and posts 1 after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetBalanceStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class BuyerWaitPayementOrderDetailBalanceCallback extends ResultCallback {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailBalanceCallback(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Null posts 2, 0005 posts 16, and other codes post 32 with the server msg, each after 150 ms.
	 */
	public void handleBalanceState(GetBalanceStateBean balanceState) {
		if (balanceState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(balanceState.code)) {
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.obj = balanceState.balance;
			// Success posts 4 with no delay; the balance travels as text in obj and is parsed by
			// the handler.
			activity.handler.sendMessage(message);
		} else if ("0005".equals(balanceState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 150L);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 32;
			message.obj = balanceState.msg;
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
		GetBalanceStateBean balanceState = (GetBalanceStateBean) response;
		handleBalanceState(balanceState);
	}

}
