/*
 * Closes the loading dialog on every message, then acts on the status code. Code 2 opens login and
 * finishes the page. Codes 1, 4, 8 and 16 show centered toasts for no network, reset failed, wrong
 * verification code and system busy.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 重置密码页面UI线程处理类。 <br/>
 * 
 */
class ResetPasswordHandler extends Handler {

	final ResetPasswordNextActivity activity;

	ResetPasswordHandler(ResetPasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 2:
			NavigationUtils.openActivity(activity, LoginActivity.class);
			activity.finish();
			break;
		case 4:
			ToastUtils.showCenteredToast(activity, "重置失败");
			break;
		case 8:
			ToastUtils.showCenteredToast(activity, "验证码错误");
			break;
		case 1:
			ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 16:
			ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
			break;
		default:
			break;
		}
	}
}
