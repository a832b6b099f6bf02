/*
 * Converts the promotion save request's outcome into GeneralizeImageHandler codes. A null bean
 * gives 2, "0001" gives 4, "0005" gives 8, and other codes send response.msg under 16. A transport
 * error gives 1.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class GeneralizeOperationCallback extends OkHttpClientUtils.ResultCallback {
	final SellerSetingGeneralizeGoodsImageActivity activity;

	GeneralizeOperationCallback(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean response) {
		if (response == null) {
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else if ("0001".equals(response.code)) {
			// Success is the only outcome sent without the 150 ms delay, so finishSaved runs on
			// the handler's next turn.
			activity.handler.sendEmptyMessage(4);
		} else if ("0005".equals(response.code)) {
			activity.handler.sendEmptyMessageDelayed(8, 150);
		} else {
			Message msg = activity.handler.obtainMessage();
			msg.what = 16;
			msg.obj = response.msg;
			activity.handler.sendMessageDelayed(msg, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {		
		handleOperationState((GetOperationStateBean)response);
	}
}
