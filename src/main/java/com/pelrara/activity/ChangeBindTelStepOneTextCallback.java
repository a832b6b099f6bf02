/*
 * Takes a verification code read from an SMS, puts it into the activity's code field, and moves
 * the cursor after its last character.
 */
package com.pelrara.activity;

import com.pelrara.cache.SmsListener;

class ChangeBindTelStepOneTextCallback implements SmsListener {
	final ChangeBindTelStepOneActivity activity;

	ChangeBindTelStepOneTextCallback(
			ChangeBindTelStepOneActivity changeUserPassStepOneActivity) {
		this.activity = changeUserPassStepOneActivity;
	}

	@Override
	public void onSmsCode(String code) {
		// 设置验证码
				activity.etCode.setText(code);
				
				// 将光标移到文字最后
				activity.etCode.setSelection(code.length());
	}

}
