/*
 * Reports the result of deleting one remote photo and keeps that photo's list index from
 * construction, so a success can remove the same entry.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class GeneralizeRemoveCallback extends OkHttpClientUtils.ResultCallback {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	private final int position;

	GeneralizeRemoveCallback(SellerSetingGeneralizeGoodsImageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void handleOperationState(GetOperationStateBean response) {
		if (response == null) {
			// Failures share codes with GeneralizeOperationCallback: 2 for a null bean, 8 for
			// "0005", 16 with the server text, and 1 for a transport error.
			activity.handler.sendEmptyMessageDelayed(2, 150);
		} else if ("0001".equals(response.code)) {
			// The index travels in arg1 to handler case 32. For example, a callback built with
			// position 2 removes selectedPhotos index 2, so the list must not have shifted since
			// the request was sent.
			Message msg = activity.handler.obtainMessage();
			msg.what = 32;
			msg.arg1 = position;
			activity.handler.sendMessageDelayed(msg, 150);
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
