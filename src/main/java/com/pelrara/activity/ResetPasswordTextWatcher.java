/*
 * On each edit, reads the trimmed phone field into the activity and records whether PhoneUtils
 * accepts it as a phone number.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;
import com.pelrara.utils.PhoneUtils;

/**
 * 重置密码页面活动文本监听器。 <br/>
 * 
 */
class ResetPasswordTextWatcher implements TextWatcher {

	final ResetPasswordActivity activity;

	ResetPasswordTextWatcher(ResetPasswordActivity acticity) {
		this.activity = acticity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.phone = activity.phoneEdit.getText().toString().trim();
		// phoneValid and the next button's background always change together, so the select
		// drawable shows only while the number passes the check.
		if (PhoneUtils.isPhoneNumber(activity.phone)) {
			activity.phoneValid = true;
			activity.nextButton.setBackgroundResource(R.drawable.btn_all_corner_middle_coffe_select);
		} else {
			activity.phoneValid = false;
			activity.nextButton.setBackgroundResource(R.drawable.btn_all_corner_disable);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
