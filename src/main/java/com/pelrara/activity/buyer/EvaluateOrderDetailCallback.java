/*
 * Routes the order detail reply for BuyerEvaluateActivity to its handler. Code "0001" sends
 * message 64 carrying the bean's orders at once. A null bean posts 1, code "0005" posts 4, other
 * codes post 8 with msg, and transport errors post 16. Everything except the success message is
 * delayed by 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class EvaluateOrderDetailCallback extends ResultCallback {

	final BuyerEvaluateActivity activity;

	EvaluateOrderDetailCallback(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	public void handleOrderDetailState(GetOrderDetailStateBean getOrderDetailStateBean) {
		if (getOrderDetailStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 150L);

		} else {
			String code = getOrderDetailStateBean.code;
			if ("0001".equals(code)) {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 64;
				respMsg.obj = getOrderDetailStateBean.orders;
				// Sent without delay, unlike every other outcome here, so the order data reaches
				// the handler as soon as it is parsed.
				activity.handler.sendMessage(respMsg);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(4, 150L);

			} else {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 8;
				respMsg.obj = getOrderDetailStateBean.msg;
				activity.handler.sendMessageDelayed(respMsg, 150L);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(16, 150L);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a GetOrderDetailStateBean parser was used for this request.
		handleOrderDetailState((GetOrderDetailStateBean) response);
	}
}
