/*
 * Checks the server's verdict on the SMS code in the last bind-phone step and hands a successful
 * result to the activity's updatePhone. Failures only show toasts: a short wrong-code toast for
 * other codes, a centered busy toast for a null response, and a network toast when the request
 * fails.
 */
package com.pelrara.activity;

import com.pelrara.net.GetValidateCodeStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

// 验证手机号验证码回调
class ChangeBindTelStepThreeVerifyCodeCallback extends ResultCallback {

	final ChangeBindTelStepThreeActivity activity;

	ChangeBindTelStepThreeVerifyCodeCallback(
			ChangeBindTelStepThreeActivity changeBindTelStepThreeActivity) {
		this.activity = changeBindTelStepThreeActivity;
	}

	public void handleVerifyCodeResult(GetValidateCodeStateBean response) {
		GetValidateCodeStateBean getValidateCodeStateBean;
		getValidateCodeStateBean = response;

		if (getValidateCodeStateBean != null) {
			// On "0001" this step calls updatePhone on the activity and does not navigate;
			// any other code shows the wrong-code toast.
			if ("0001".equals(getValidateCodeStateBean.code)) {
				// 验证码正确
				activity.updatePhone();
			} else {
				// 验证码输入不正确
				ToastUtils.showToast(activity, "验证码不正确");
			}
		} else {
			ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onResponse(Object response) {
		// The response is cast to GetValidateCodeStateBean before the code is checked.
		handleVerifyCodeResult((GetValidateCodeStateBean) response);
	}
}
