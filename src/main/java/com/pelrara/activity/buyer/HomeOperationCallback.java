/*
 * Maps the reply to an operation request from BuyerHomeActivity onto BuyerHomeHandler messages.
 * Code "0001" posts 8, which sets the contacts-changed flag and shows a success toast. Code "0005"
 * posts 16, which only dismisses the loading popup. A null bean posts 1, other codes post 32 with
 * the server msg, and network errors post 2, all after 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class HomeOperationCallback extends ResultCallback {

	final BuyerHomeActivity activity;

	HomeOperationCallback(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean getOperationStateBean) {
		if (getOperationStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 150L);

		} else {
			String code = getOperationStateBean.code;
			if ("0001".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(8, 150L);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(16, 150L);

			} else {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 32;
				respMsg.obj = getOperationStateBean.msg;
				activity.handler.sendMessageDelayed(respMsg, 150L);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(2, 150L);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a GetOperationStateBean parser was used for this request.
		handleOperationState((GetOperationStateBean) response);
	}
}
