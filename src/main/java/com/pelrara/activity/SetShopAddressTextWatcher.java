/*
 * On each edit, copies the trimmed address field into addressToSave. The clear button shows only
 * when that value is not empty. Submit is enabled only when it differs from savedAddress.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 设置店铺地址页面活动文本监听类。 <br/>
 * 
 */
class SetShopAddressTextWatcher implements TextWatcher {

	final SetShopAddressActivity activity;

	SetShopAddressTextWatcher(SetShopAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.addressToSave = activity.addressEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.addressToSave)) {
			this.activity.clearButton.setVisibility(View.GONE);
		} else {
			this.activity.clearButton.setVisibility(View.VISIBLE);
		}
		// The comparison uses the trimmed text, so adding spaces around the saved address leaves
		// submit disabled; savedAddress must not be null.
		if (this.activity.savedAddress.equals(this.activity.addressToSave)) {
			this.activity.submitButton.setEnabled(false);
		} else {
			this.activity.submitButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
