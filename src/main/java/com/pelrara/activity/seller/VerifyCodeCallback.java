/*
 * Handles the verification-code request on the bank-account screen. A null bean, a transport error
 * and code "0001" show centered toasts directly from the callback. "0005" posts handler code 32,
 * and other codes post the server text under code 1. The handler dismisses the loading dialog only
 * for these last two outcomes.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class VerifyCodeCallback extends OkHttpClientUtils.ResultCallback {
	final SellerSetingBankAccoutActivity activity;
	VerifyCodeCallback(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean response) {
		if (response==null) {
			ToastUtils.showCenteredToast(activity, "系统繁忙,请稍后再试");	
		} else if ("0001".equals(response.code)) {
			ToastUtils.showCenteredToast(activity, "验证码已发");	
		} else if ("0005".equals(response.code)) {				
			activity.handler.sendEmptyMessageDelayed(32 , 150);
		}  else {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			msg.obj = response.msg;
			activity.handler.sendMessageDelayed(msg, 150);
		}			
	}
	
	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");	
	}

	@Override
	public void onResponse(Object response) {		handleOperationState((GetOperationStateBean) response);
	}
}
