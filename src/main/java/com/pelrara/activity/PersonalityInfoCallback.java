/*
 * Opens the seller or buyer personal info screen after the server confirms with code 0001. The
 * choice comes from the userType saved in preferences. A null reply, any other code or a network
 * error shows a toast.
 */
package com.pelrara.activity;

import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 个人资料显示回调
 * @extend {@link com.pelrara.utils.OkHttpClientUtils.ResultCallback OkHttpClientUtils.ResultCallback}
 */
class PersonalityInfoCallback extends ResultCallback {
	
	final CityActivity activity;
	
	PersonalityInfoCallback(CityActivity activity) {
		this.activity = activity;
	}

	public void handleResult(GetOperationStateBean result) {
		if (result == null) {
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
		} else if ("0001".equals(result.code)) {
			// userType is read from preferences, not from the reply. "1" selects the seller
			// screen, and any other value goes to the buyer screen.
			String userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
			if ("1".equals(userType)) {
				NavigationUtils.openActivity(activity, SellerPersonalityInfomationActivity.class);
			} else {
				NavigationUtils.openActivity(activity, BuyerPersonalityInfomationActivity.class);
			}
		} else {
			// Any code other than 0001 shows the network message, not result.msg.
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onResponse(Object response) {
		handleResult((GetOperationStateBean) response);
	}

}
