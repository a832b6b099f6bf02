/*
 * Handles the reply to a payment operation on the wait-payment screen. onResponse casts the reply
 * and calls handleOperationState. onError prints the trace and posts 1 after 150 ms.
 */
package com.pelrara.activity.buyer;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class BuyerWaitPayementOrderDetailOperationCallback extends ResultCallback {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailOperationCallback(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Success posts 64 after 250 ms, which opens the success screen. Null posts 2 and 0005 posts
	 * 16, both after 150 ms. Other codes show a payment-failed toast directly instead of through
	 * the handler, so the server msg is not shown.
	 */
	public void handleOperationState(GetOperationStateBean operationState) {
		if (operationState == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150L);
		} else if ("0001".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(64, 250L);
		} else if ("0005".equals(operationState.code)) {
			activity.handler.sendEmptyMessageDelayed(16, 150L);
		} else {
			ToastUtils.showToast(activity, "支付失败");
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
