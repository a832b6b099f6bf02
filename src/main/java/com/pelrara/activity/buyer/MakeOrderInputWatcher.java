/*
 * Keeps characters flagged by DateUtils2.isSpecialChar out of BuyerMakeOrderActivity's address
 * field. After each edit it checks the one character just before the cursor and deletes it if it
 * matches.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class MakeOrderInputWatcher implements TextWatcher {

	final BuyerMakeOrderActivity activity;

	MakeOrderInputWatcher(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// The cursor is read from activity.addressEdit while the character is read from arg0, so
		// the two line up only when this watcher is attached to addressEdit. For example, with the
		// cursor at 5, index 4 is checked and the range [4, 5) is removed. When the cursor is at
		// 0, startIndex is -1 and nothing is done.
		int index = activity.addressEdit.getSelectionStart();
		int startIndex = index - 1;
		if (startIndex >= 0 && DateUtils2.isSpecialChar(arg0.charAt(startIndex))) {
			int endIndex = index;
			activity.addressEdit.getText().delete(startIndex, endIndex);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}
}
