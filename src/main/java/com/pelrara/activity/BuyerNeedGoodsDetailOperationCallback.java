/*
 * Turns the result of an operation request into a message to the activity's handler, each posted
 * after 150 ms. Code "0001" posts what 4, "0005" posts 8, any other code posts 16 carrying the
 * server's msg, a null response posts 2, and a request error posts 1. onResponse casts the
 * response to GetOperationStateBean before the code is checked.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 操作结果处理器
 * 
 *
 */
class BuyerNeedGoodsDetailOperationCallback extends ResultCallback {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsDetailOperationCallback(
			BuyerNeedGoodsDetailActivity buyerNeedGoodsDetailActivity) {
		this.activity = buyerNeedGoodsDetailActivity;
	}

	public void handleOperationState(GetOperationStateBean response) {
		GetOperationStateBean getOperationStateBean;
		getOperationStateBean = response;
		if (getOperationStateBean != null) {
			if ("0001".equals(getOperationStateBean.code)) {
				// 操作成功
				activity.handler.sendEmptyMessageDelayed(4, 150);
			} else if ("0005".equals(getOperationStateBean.code)) {
				// 未登录
				activity.handler.sendEmptyMessageDelayed(8, 150);
			} else {
				// 操作失败
				Message message = activity.handler.obtainMessage();
				// The server's msg rides in obj, so the handler can show the failure text for what
				// 16.
				message.what = 16;
				message.obj = getOperationStateBean.msg;
				activity.handler.sendMessageDelayed(message, 150);
			}
		} else {
			// 没有返回数据
			activity.handler.sendEmptyMessageDelayed(2, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1, 150);
	}

	@Override
	public void onResponse(Object response) {
		handleOperationState((GetOperationStateBean) response);
	}
}
