/*
 * Turns the reset-password response into one of five handler messages posted after 150 ms. A
 * transport error sends 1, a null bean sends 16, code "0001" sends 2, code "-1" sends 8 and any
 * other code sends 4. These codes match the cases of ResetPasswordHandler.
 */
package com.pelrara.activity;

import com.pelrara.net.GetResetPasswordStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 重置密码页面获取重置密码状态回调类。 <br/>
 * 
 */
class ResetPasswordCallback extends ResultCallback {

    final ResetPasswordNextActivity activity;

    ResetPasswordCallback(ResetPasswordNextActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
	e.printStackTrace();
	activity.handler.sendEmptyMessageDelayed(1, 150L);
    }

    @Override
    public void onResponse(Object data) {
	// The cast expects a GetResetPasswordStateBean; a null result goes to the system-busy branch.
	onResetPasswordResult((GetResetPasswordStateBean) data);
    }

    public void onResetPasswordResult(GetResetPasswordStateBean bean) {
	if (bean == null) {
	    activity.handler.sendEmptyMessageDelayed(16, 150L);
	} else {
	    if ("0001".equals(bean.code)) {
		activity.handler.sendEmptyMessageDelayed(2, 150L);
	    } else if ("-1".equals(bean.code)) {
		activity.handler.sendEmptyMessageDelayed(8, 150L);
	    } else {
		activity.handler.sendEmptyMessageDelayed(4, 150L);
	    }
	}
    }
}
