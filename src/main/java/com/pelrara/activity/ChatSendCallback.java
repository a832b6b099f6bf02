/*
 * Posts the outcome of a send request to the chat handler after 150 ms. Code 0001 posts 32, which
 * marks contacts changed and toasts success, and 0005 posts 16 to show the contact popup. Any
 * other code posts 4 with the server's msg; a network error posts 2 and a null reply posts 1.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 发送请求数据回调
 * @extend {@link com.pelrara.utils.OkHttpClientUtils.ResultCallback OkHttpClientUtils.ResultCallback}
 */
class ChatSendCallback extends ResultCallback {
	
	final ChatActivity activity;
	
	ChatSendCallback(ChatActivity activity) {
		this.activity = activity;
	}
	
	public void handleSendResult(GetOperationStateBean result) {
		if (result == null) {
			activity.messageHandler.sendEmptyMessageDelayed(1, 150);
		} else if ("0001".equals(result.code)) {
			activity.messageHandler.sendEmptyMessageDelayed(32, 150);
		} else if ("0005".equals(result.code)) {
			activity.messageHandler.sendEmptyMessageDelayed(16, 150);
		} else {
			// obtainMessage takes a pooled Message already bound to this handler, so only what and
			// obj need setting.
			Message msg = activity.messageHandler.obtainMessage();
			msg.what = 4;
			msg.obj = result.msg;
			activity.messageHandler.sendMessageDelayed(msg, 150);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.messageHandler.sendEmptyMessageDelayed(2, 150);
	}

	@Override
	public void onResponse(Object response) {
		handleSendResult((GetOperationStateBean) response);
	}

}
