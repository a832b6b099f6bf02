/*
 * Reports the result of a verification-code request with centered toasts rather than through a
 * handler. An error shows no network, a null bean shows system busy, and code "0001" shows that
 * the code was sent.
 */
package com.pelrara.activity;

import com.pelrara.net.GetValidateCodeStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 重置密码页面获取验证码状态回调类。 <br/>
 * 
 */
class ResetPasswordValidateCodeCallback extends ResultCallback {

    final ResetPasswordNextActivity activity;

    ResetPasswordValidateCodeCallback(ResetPasswordNextActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
	e.printStackTrace();
	ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(Object data) {
	onValidateCodeResult((GetValidateCodeStateBean) data);
    }

    public void onValidateCodeResult(GetValidateCodeStateBean bean) {
	if (bean == null) {
	    ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
	} else {
	    // Any code other than "0001" shows nothing.
	    if ("0001".equals(bean.code)) {
		ToastUtils.showCenteredToast(activity, "验证码已发");
	    }
	}
    }
}
