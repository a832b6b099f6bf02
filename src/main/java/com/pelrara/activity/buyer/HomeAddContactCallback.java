/*
 * Handles the reply to the contact request on BuyerHomeActivity. Code "0001" sends message 64 with
 * the viewed user's id, which BuyerHomeHandler uses to add that user to the EaseMob blacklist. A
 * null bean posts 1, code "0005" posts 16, other codes post 32 with the server msg, and network
 * errors post 2. Each message is delayed by 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class HomeAddContactCallback extends ResultCallback {

	final BuyerHomeActivity activity;

	HomeAddContactCallback(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	public void handleAddContactState(GetOperationStateBean getOperationStateBean) {
		if (getOperationStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(1, 150L);

		} else {
			String code = getOperationStateBean.code;
			if ("0001".equals(code)) {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 64;
				// Reads activity.userInfo, which BuyerHomeHandler fills on message 4. If that
				// profile has not arrived yet, this line throws NullPointerException.
				respMsg.obj = String.valueOf(activity.userInfo.userId);
				activity.handler.sendMessageDelayed(respMsg, 150L);

			} else if ("0005".equals(code)) {
				// BuyerHomeHandler has no case for 16, so this reply only dismisses the loading
				// popup.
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
		handleAddContactState((GetOperationStateBean) response);
	}
}
