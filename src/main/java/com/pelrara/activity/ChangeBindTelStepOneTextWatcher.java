package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;

class ChangeBindTelStepOneTextWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editText) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is read from the field and trimmed, so " 1234 " becomes "1234" and counts as
		// valid, while "123" does not.
		activity.inputCode = activity.etCode.getText().toString().trim();
		// 判断输入是否合法
		if (activity.inputCode.length() == 4) {
			// 下一步按钮可用
			activity.btnNext.setBackgroundResource(R.drawable.reg_btn_color_shape);
			activity.codeValid = true;
		} else {
			// 下一步按钮不可用
			activity.codeValid = false;
			activity.btnNext.setBackgroundResource(R.drawable.login_btn_shape);
		}
	}

	final ChangeBindTelStepOneActivity activity;

	ChangeBindTelStepOneTextWatcher(
			ChangeBindTelStepOneActivity changeUserPassStepOneActivity) {
		this.activity = changeUserPassStepOneActivity;
	}
}
