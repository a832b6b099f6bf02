/*
 * Handles the reply to the order submission from BuyerMakeOrderActivity and posts the results to
 * MakeOrderHandler. Code "0001" sends message 8 with the created orders at once, which opens the
 * success screen. A null bean posts 4, code "0005" posts 16, other codes post 32 with the server
 * msg, and network errors post 1. These other messages are delayed by 200 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetMakeOrderStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class MakeOrderStateCallback extends ResultCallback {
	final BuyerMakeOrderActivity activity;

	MakeOrderStateCallback(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	public void handleMakeOrderState(GetMakeOrderStateBean getMakeOrderStateBean) {
		if (getMakeOrderStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(4, 200L);

		} else {
			String code = getMakeOrderStateBean.code;
			if ("0001".equals(code)) {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 8;
				respMsg.obj = getMakeOrderStateBean.orders;
				// Not delayed, so navigation to the success screen starts as soon as the reply is
				// parsed.
				activity.handler.sendMessage(respMsg);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(16, 200L);

			} else {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 32;
				respMsg.obj = getMakeOrderStateBean.msg;
				activity.handler.sendMessageDelayed(respMsg, 200L);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 200L);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a GetMakeOrderStateBean parser was used for this request.
		handleMakeOrderState((GetMakeOrderStateBean) response);
	}
}
