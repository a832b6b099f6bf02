/*
 * Turns the server's reply to a block request into handler messages posted 150 ms later, so the UI
 * work happens in the chat handler. Code 0001 posts 8 with the username, 0005 posts 16, and any
 * other code posts 4 with the server's msg. A null reply posts 1 and a network error posts 2.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 加入黑名单数据回调
 * @extend {@link com.pelrara.utils.OkHttpClientUtils.ResultCallback OkHttpClientUtils.ResultCallback}
 */
class ChatBlacklistCallback extends ResultCallback {
	
	final ChatActivity activity;
	
	ChatBlacklistCallback(ChatActivity activity) {
		this.activity = activity;
	}
	
	public void handleBlacklistResult(GetOperationStateBean result) {
		if (result == null) {
			activity.messageHandler.sendEmptyMessageDelayed(1, 150);
		} else if ("0001".equals(result.code)) {
			Message msg = activity.messageHandler.obtainMessage();
			msg.what = 8;
			// String.valueOf gives the String that handler case 8 casts msg.obj to and passes to
			// the SDK blacklist call.
			msg.obj = String.valueOf(activity.toUsername);
			activity.messageHandler.sendMessageDelayed(msg, 150);
		} else if ("0005".equals(result.code)) {
			activity.messageHandler.sendEmptyMessageDelayed(16, 150);
		} else {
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
		handleBlacklistResult((GetOperationStateBean) response);
	}

}
