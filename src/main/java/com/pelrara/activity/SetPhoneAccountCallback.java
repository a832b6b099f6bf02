/*
 * Sends the phone-binding result to uiHandler. An error posts 1 and a null bean posts 2, both
 * after 200 ms. Otherwise, after 150 ms, "0001" posts 4, "0005" posts 16 and any other code posts
 * 8 with bean.msg. SetPhoneAccountHandler finishes on 4, shows the bind dialog on 16 and toasts
 * the server text on 8.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 绑定账号页面获取操作状态回调类。 <br/>
 * 
 */
class SetPhoneAccountCallback extends ResultCallback {

    final SetPhoneAccountActivity activity;

    SetPhoneAccountCallback(SetPhoneAccountActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
	e.printStackTrace();
	activity.uiHandler.sendEmptyMessageDelayed(1, 200L);
    }

    @Override
    public void onResponse(Object data) {
	onOperationResult((GetOperationStateBean) data);
    }

    public void onOperationResult(GetOperationStateBean bean) {
	if (bean == null) {
	    activity.uiHandler.sendEmptyMessageDelayed(2, 200L);
	} else {
	    if ("0001".equals(bean.code)) {
		activity.uiHandler.sendEmptyMessageDelayed(4, 150L);
	    } else if ("0005".equals(bean.code)) {
		activity.uiHandler.sendEmptyMessageDelayed(16, 150L);
	    } else {
		Message message = activity.uiHandler.obtainMessage();
		message.what = 8;
		message.obj = bean.msg;
		activity.uiHandler.sendMessageDelayed(message, 150L);
	    }
	}
    }
}
