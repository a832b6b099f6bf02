/*
 * Re-validates the phone number on every text change. It stores the trimmed value and a validity
 * flag on the step-two activity, and switches the next button between its enabled and disabled
 * backgrounds.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.R;
import com.pelrara.utils.PhoneUtils;

/**
 * 手机号码实时更改监听
 */
class ChangeBindTelTextWatcher implements TextWatcher {

	final ChangeBindTelStepTwoActivity activity;

	ChangeBindTelTextWatcher(ChangeBindTelStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, and trims it, so leading or trailing spaces don't
		// fail validation.
		activity.phoneNumber = activity.phoneEdit.getText().toString()
				.trim();
		// 验证手机号码
		if (PhoneUtils.isValidPhone(activity.phoneNumber)) {
			activity.phoneValid = true;
			activity.nextButton
					.setBackgroundResource(R.drawable.btn_all_corner_middle_coffe_select);
		} else {
			activity.phoneValid = false;
			activity.nextButton
					.setBackgroundResource(R.drawable.btn_all_corner_disable);
		}
	}

}
