/*
 * Turns the reply to a comment request from BuyerEvaluateActivity into handler messages. A null
 * reply posts 1, code "0001" posts 2, code "0005" posts 4, and any other code posts 8 carrying the
 * server's msg text. A transport error posts 16, and every message is delayed by 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetCommentStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class EvaluateCommentCallback extends ResultCallback {

	final BuyerEvaluateActivity activity;

	EvaluateCommentCallback(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	public void handleCommentState(GetCommentStateBean getCommentStateBean) {
		if (getCommentStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 150L);

		} else {
			String code = getCommentStateBean.code;
			if ("0001".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(2, 150L);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(4, 150L);

			} else {
				// obtainMessage takes a Message from the handler's pool. The server text travels
				// in obj for the activity's handler to show.
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 8;
				respMsg.obj = getCommentStateBean.msg;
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
		// The cast assumes the request was made with a parser for GetCommentStateBean. Any other
		// response type throws ClassCastException here.
		handleCommentState((GetCommentStateBean) response);
	}
}
