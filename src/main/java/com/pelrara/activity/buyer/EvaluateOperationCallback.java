/*
 * Maps the reply to a generic operation request from BuyerEvaluateActivity onto handler messages.
 * A null bean posts 1, code "0001" posts 32, code "0005" posts 4, and any other code posts 8 with
 * the server's msg in obj. Network failures post 16, and every message is delayed by 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class EvaluateOperationCallback extends ResultCallback {

	final BuyerEvaluateActivity activity;

	EvaluateOperationCallback(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean getOperationStateBean) {
		if (getOperationStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 150L);

		} else {
			String code = getOperationStateBean.code;
			if ("0001".equals(code)) {
				// The only outcome that differs from EvaluateCommentCallback, which posts 2 for
				// the same code. This lets the activity's handler tell the two requests apart.
				activity.handler.sendEmptyMessageDelayed(32, 150L);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(4, 150L);

			} else {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 8;
				respMsg.obj = getOperationStateBean.msg;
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
		// The cast assumes a GetOperationStateBean parser was used for this request.
		handleOperationState((GetOperationStateBean) response);
	}
}
