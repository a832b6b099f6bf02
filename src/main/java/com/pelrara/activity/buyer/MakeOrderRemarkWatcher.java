/*
 * Filters BuyerMakeOrderActivity's remark field and shows how many of 50 characters remain.
 * afterTextChanged deletes a flagged character just before the cursor. onTextChanged copies the
 * trimmed text into activity.remark and writes 50 minus its length into stockText.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class MakeOrderRemarkWatcher implements TextWatcher {

	final BuyerMakeOrderActivity activity;

	MakeOrderRemarkWatcher(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		int index = activity.remarkEdit.getSelectionStart();
		int startIndex = index - 1;
		// Checks only the character immediately left of the cursor, so a flagged character pasted
		// elsewhere in a block is not removed by this step.
		if (startIndex >= 0 && DateUtils2.isSpecialChar(arg0.charAt(startIndex))) {
			int endIndex = index;
			activity.remarkEdit.getText().delete(startIndex, endIndex);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// The count uses trimmed text, so surrounding spaces are not counted. For example, "abc  "
		// gives 50 - 3 = 47. The value goes negative once the remark exceeds 50 characters,
		// because nothing here caps it.
		activity.remark = activity.remarkEdit.getText().toString().trim();
		activity.stockText.setText(String.valueOf((50 - activity.remark.length())));
	}
}
