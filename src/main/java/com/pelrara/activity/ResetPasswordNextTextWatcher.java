/*
 * On every edit, stores the trimmed password and confirmation in the activity and sets
 * passwordValid, which the confirm button's background follows.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;

/**
 * 重置密码页面下一个活动文本监听器。 <br/>
 * 
 */
class ResetPasswordNextTextWatcher implements TextWatcher {

    final ResetPasswordNextActivity activity;

    ResetPasswordNextTextWatcher(ResetPasswordNextActivity acticity) {
	this.activity = acticity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	activity.password = activity.passwordEdit.getText().toString().trim();
	activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
	// Each trimmed value needs at least six characters. For example, "abc123" in one field and
	// "abc" in the other gives false, because the second has only 3.
	if (activity.password.length() > 5 && activity.confirmPassword.length() > 5) {
	    activity.passwordValid = true;
	    activity.confirmButton.setBackgroundResource(R.drawable.btn_all_corner_middle_coffe_select);
	} else {
	    activity.passwordValid = false;
	    activity.confirmButton.setBackgroundResource(R.drawable.btn_all_corner_disable);
	}
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
