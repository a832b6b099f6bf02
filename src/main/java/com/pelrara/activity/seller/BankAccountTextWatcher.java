/*
 * Strips disallowed characters from the account-name field as the user types them.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class BankAccountTextWatcher implements TextWatcher {
	final SellerSetingBankAccoutActivity activity;
	
	BankAccountTextWatcher(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop the character just typed before the cursor if it is not allowed
		int position = activity.accountNameEdit.getSelectionStart()-1;
    	// The index is -1 when the cursor is at the start, for example after the field is cleared,
    	// and the check prevents charAt(-1). The deletion fires afterTextChanged again, which then
    	// tests the character now before the cursor.
    	if (position>=0)
    		if (DateUtils2.isInvalidChar(s.charAt(position)))
    			activity.accountNameEdit.getText().delete(position,position+1);	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
