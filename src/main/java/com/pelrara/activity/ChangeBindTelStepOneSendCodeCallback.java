/*
 * Reports the outcome of the send-code request with centered toasts. Code "0001" shows the
 * code-sent message, a null response or any other code shows the busy message, and a failed
 * request shows the network-unavailable message.
 */
package com.pelrara.activity;

import com.pelrara.net.GetValidateCodeStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

// 发送手机验证码回调
class ChangeBindTelStepOneSendCodeCallback extends ResultCallback {
	final ChangeBindTelStepOneActivity activity;

	ChangeBindTelStepOneSendCodeCallback(
			ChangeBindTelStepOneActivity changeUserPassStepOneActivity) {
		this.activity = changeUserPassStepOneActivity;
	}

	public void handleSendCodeResult(GetValidateCodeStateBean response) {
		GetValidateCodeStateBean getValidateCodeStateBean;
		getValidateCodeStateBean = response;

		// A null response or any code other than "0001" gets the busy message.
		if (getValidateCodeStateBean != null) {
			if ("0001".equals(getValidateCodeStateBean.code)) {
				// 验证码发送成功
				ToastUtils.showCenteredToast(activity, "验证码已发");
			} else {
				ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
			}
		} else {
			ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		// A request failure never reaches handleSendCodeResult, so it gets its own network message
		// instead of the busy one.
		ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onResponse(Object response) {
		// The response is cast to GetValidateCodeStateBean, so this callback only fits requests
		// that produce that type.
		handleSendCodeResult((GetValidateCodeStateBean) response);
	}
}
