/*
 * Takes a verification code read from an SMS in the third step, puts it into the code field, and
 * places the cursor after its last character.
 */
package com.pelrara.activity;

import com.pelrara.cache.SmsListener;

class ChangeBindTelStepThreeTextCallback implements SmsListener {
	final ChangeBindTelStepThreeActivity activity;

	ChangeBindTelStepThreeTextCallback(
			ChangeBindTelStepThreeActivity changeBindTelStepThreeActivity) {
		this.activity = changeBindTelStepThreeActivity;
	}

	@Override
	public void onSmsCode(String code) {
		// 设置验证码
		activity.etCode.setText(code);
		
		// 将光标移到文字最后
		activity.etCode.setSelection(code.length());
	}
	
	

}
