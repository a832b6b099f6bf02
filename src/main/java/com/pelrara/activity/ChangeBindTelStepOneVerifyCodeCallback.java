/*
 * Handles the server's answer when the SMS code is checked in the first step. Code "0001" opens
 * ChangeBindTelStepTwoActivity, any other code shows a short wrong-code toast, a null response
 * shows a centered busy toast, and a failed request shows a network toast.
 */
package com.pelrara.activity;

import com.pelrara.net.GetValidateCodeStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

// 验证手机号验证码回调
class ChangeBindTelStepOneVerifyCodeCallback extends ResultCallback {

	final ChangeBindTelStepOneActivity activity;

	ChangeBindTelStepOneVerifyCodeCallback(
			ChangeBindTelStepOneActivity changeUserPassStepOneActivity) {
		this.activity = changeUserPassStepOneActivity;
	}

	public void handleVerifyCodeResult(GetValidateCodeStateBean response) {
		GetValidateCodeStateBean getValidateCodeStateBean;
		getValidateCodeStateBean = response;

		if (getValidateCodeStateBean != null) {
			// This activity is not finished on success, so going back from step two returns here.
			if ("0001".equals(getValidateCodeStateBean.code)) {
				// 验证码正确
				NavigationUtils.openActivity(activity, ChangeBindTelStepTwoActivity.class);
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
