package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 绑定账号页面UI线程处理类。 <br/>
 * 
 */
class SetPhoneAccountHandler extends Handler {

    final SetPhoneAccountActivity activity;

    SetPhoneAccountHandler(SetPhoneAccountActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	// The loading dialog is dismissed first for every message, even unknown codes.
	this.activity.loadingDialog.dismiss();
	switch (msg.what) {
	case 1:
	// Code 8, a failure other than "0005", shares code 1's toast and keyboard; its toast shows
	// the server message in msg.obj.
	case 8:
	    ToastUtils.showToast(this.activity, msg.what == 8 ? String.valueOf(msg.obj) : "网络连接不可用,请稍后再试");
	    KeyboardUtils.showKeyboard(this.activity.phoneEdit);
	    break;
	case 2:
	    ToastUtils.showToast(this.activity, "系统繁忙,请稍后再试");
	    break;
	case 4:
	    this.activity.finish();
	    break;
	// Code 16 follows a "0005" result.
	case 16:
	    if (!this.activity.isFinishing()) {
		this.activity.showBindDialog();
	    }
	    break;
	default:
	    break;
	}
    }
}
