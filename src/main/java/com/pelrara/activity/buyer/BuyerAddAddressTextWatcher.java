package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class BuyerAddAddressTextWatcher implements TextWatcher {

	final BuyerAddNewTakeDeliveryAddressActivity activity;

	BuyerAddAddressTextWatcher(BuyerAddNewTakeDeliveryAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the character just before the cursor is checked, and it is removed if
		// DateUtils2.isInvalidChar flags it; with the cursor at 0 nothing is checked.
		int index = activity.addressEdit.getSelectionStart() - 1;
		if (index >= 0) {
			char charAt = s.charAt(index);
			if (DateUtils2.isInvalidChar(charAt)) {
				activity.addressEdit.getText().delete(index, index + 1);
			}
		}
	}

}
