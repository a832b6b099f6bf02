/*
 * Turns the bank-account screen's message codes into UI actions on the handler's thread. Each
 * message first closes the loading dialog if it is showing. Codes 2 and 4 then show fixed error
 * toasts, 1 shows the server text carried in obj, 8 opens the success screen, and 32 calls
 * applyStatusBarStyle.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class BankAccountHandler extends Handler {
	final SellerSetingBankAccoutActivity activity;
	BankAccountHandler(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		// A code not listed here only closes the dialog.
		switch (msg.what) {
		case 2:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 1:
			String result = (String) msg.obj;
			ToastUtils.showToast(activity, result);
			break;						
		case 8:
			// The success screen gets its values from the activity's fields, so cardNo,
			// accountName, bankName and withdrawPw must be set before the request that leads to
			// code 8.
			Bundle bundle = new Bundle();
			bundle.putString("bankCardNo", activity.cardNo);
			bundle.putString("bankCardAccountName", activity.accountName);
			bundle.putString("bankName", activity.bankName);
			bundle.putString("withdrawPw", activity.withdrawPw);
			NavigationUtils.openActivityWithBundle(activity, SellerSetingBankAccountSuccessActivity.class, bundle);
			activity.finish();
			break;
		case 32:
			activity.applyStatusBarStyle();
			break;
		case 4:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		}
	}

	
}
