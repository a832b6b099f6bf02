/*
 * Loads the saved delivery addresses for BuyerMakeOrderActivity and passes them to
 * MakeOrderHandler. Code "0001" sends message 64 with receivingInfoList at once, and the handler
 * fills the form from the default entry. A null bean posts 4, code "0005" posts 16, other codes
 * post 32 with the server msg, and network errors post 1. These other messages are delayed by 250
 * ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetReceivingAddressStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class ReceivingAddressCallback extends ResultCallback {

	final BuyerMakeOrderActivity activity;

	ReceivingAddressCallback(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	public void handleReceivingAddressState(GetReceivingAddressStateBean getReceivingAddressStateBean) {
		if (getReceivingAddressStateBean == null) {
			activity.handler.sendEmptyMessageDelayed(4, 250L);

		} else {
			String code = getReceivingAddressStateBean.code;
			if ("0001".equals(code)) {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 64;
				respMsg.obj = getReceivingAddressStateBean.receivingInfoList;
				// A null receivingInfoList is passed on unchanged, and MakeOrderHandler calls
				// isEmpty on it without a null check.
				activity.handler.sendMessage(respMsg);

			} else if ("0005".equals(code)) {
				activity.handler.sendEmptyMessageDelayed(16, 250L);

			} else {
				Message respMsg = activity.handler.obtainMessage();
				respMsg.what = 32;
				respMsg.obj = getReceivingAddressStateBean.msg;
				activity.handler.sendMessageDelayed(respMsg, 250L);
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 250L);
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a GetReceivingAddressStateBean parser was used for this request.
		handleReceivingAddressState((GetReceivingAddressStateBean) response);
	}
}
