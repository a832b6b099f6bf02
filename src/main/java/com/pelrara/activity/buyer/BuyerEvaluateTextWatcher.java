package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class BuyerEvaluateTextWatcher implements TextWatcher {

	final BuyerEvaluateActivity activity;

	BuyerEvaluateTextWatcher(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The counter shows 40 minus the trimmed length, so spaces at the ends are not counted;
		// for example, 45 characters shows -5.
		activity.content = activity.contentEdit.getText().toString().trim();
		activity.remainingCountView.setText((40 - activity.content.length()) + "");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the character before the cursor is checked; a cursor at 0 skips the check.
		int index = activity.contentEdit.getSelectionStart() - 1;
		if (index >= 0) {
			char charAt = s.charAt(index);
			if (DateUtils2.isInvalidChar(charAt)) {
				activity.contentEdit.getText().delete(index, index + 1);
			}
		}
	}

}
