/*
 * Maps the receipt submission response to uiHandler messages posted after 150 ms. An error and any
 * code other than "0001" both send 1, a null bean sends 2, and "0001" sends 4.
 */
package com.pelrara.activity;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 卖家回执页面获取操作状态回调类。 <br/>
 *
 */
class SellerReceiptOperationCallback extends ResultCallback {

	final SellerSendReplaceDeliveryReceiptActivity activity;

	SellerReceiptOperationCallback(SellerSendReplaceDeliveryReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.uiHandler.sendEmptyMessageDelayed(1, 150L);
	}

	@Override
	public void onResponse(Object data) {
		onOperationResult((GetOperationStateBean) data);
	}

	public void onOperationResult(GetOperationStateBean bean) {
		if (bean == null) {
			activity.uiHandler.sendEmptyMessageDelayed(2, 150L);
		} else {
			if ("0001".equals(bean.code)) {
				activity.uiHandler.sendEmptyMessageDelayed(4, 150L);
			} else {
				// A rejected submission lands in SellerReceiptHandler's case 1, the same
				// no-network toast as a transport failure.
				activity.uiHandler.sendEmptyMessageDelayed(1, 150L);
			}
		}
	}
}
