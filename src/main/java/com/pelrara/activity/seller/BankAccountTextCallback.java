/*
 * Fills the verification-code field with a code delivered through SmsListener and places the
 * cursor after its last character.
 */
package com.pelrara.activity.seller;

import com.pelrara.cache.SmsListener;

class BankAccountTextCallback implements SmsListener {
	final SellerSetingBankAccoutActivity activity;
	BankAccountTextCallback(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSmsCode(String code) {
		activity.validateCodeEdit.setText(code);
		activity.validateCodeEdit.setSelection(code.length());
	}
}
