package com.pelrara.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.ToastUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 更换绑定手机回调
 * @extend {@link com.pelrara.utils.OkHttpClientUtils.ResultCallback OkHttpClientUtils.ResultCallback}
 */
class ChangeBindTelResultCallback extends ResultCallback {

	final ChangeBindTelStepThreeActivity activity;

	ChangeBindTelResultCallback(ChangeBindTelStepThreeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Maps the server code: "0001" keeps the new phone on the saved user and opens the success
	 * screen with it, "0005" takes the login-expired path, any other code shows the server's msg.
	 */
	public void handleOperationState(GetOperationStateBean result) {
		// A null result shows the busy message, not the network one.
		if (result == null) {
			ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");
		} else if ("0001".equals(result.code)) {
			// 成功: the saved user takes the new phone, the one the next change checks first
			UserInfoStore userInfoStore = UserInfoStore.getInstance();
			UserInfoBean user = userInfoStore.getUserInfo(activity.userId + "");
			user.phone4reg = activity.phone;
			userInfoStore.saveUserInfo(activity.userId + "", JSON.toJSONString(user));
			Bundle b = new Bundle();
			b.putString("phone", activity.phone);
			NavigationUtils.openActivityWithBundle(activity,
					ChangBindTelSuccessActivity.class, b);
		} else if ("0005".equals(result.code)) {
			// 登录失效
			activity.saveScreenDensity();
		} else {
			ToastUtils.showToast(activity, result.msg);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onResponse(Object response) {
		handleOperationState((GetOperationStateBean) response);
	}

}
