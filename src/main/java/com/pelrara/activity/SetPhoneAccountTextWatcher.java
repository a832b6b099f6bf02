/*
 * On every edit, stores the trimmed phone field as currentPhone. The clear button shows only when
 * that value is not empty. Submit is enabled only when it differs from savedPhone.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 绑定账号页面活动文本监听类。 <br/>
 * 
 */
class SetPhoneAccountTextWatcher implements TextWatcher {

    final SetPhoneAccountActivity activity;

    SetPhoneAccountTextWatcher(SetPhoneAccountActivity activity) {
	this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	activity.currentPhone = activity.phoneEdit.getText().toString().trim();
	if (TextUtils.isEmpty(this.activity.currentPhone)) {
	    this.activity.clearButton.setVisibility(View.GONE);
	} else {
	    this.activity.clearButton.setVisibility(View.VISIBLE);
	}
	// savedPhone must not be null, because equals is called on it. For example, savedPhone "12345"
	// and input " 12345 " match after trimming, so submit stays disabled.
	if (this.activity.savedPhone.equals(this.activity.currentPhone)) {
	    this.activity.submitButton.setEnabled(false);
	} else {
	    this.activity.submitButton.setEnabled(true);
	}
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
