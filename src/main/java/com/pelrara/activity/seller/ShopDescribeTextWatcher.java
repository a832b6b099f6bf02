/*
 * Filters disallowed characters from the shop description as they are typed. After each change it
 * also updates currentDesc, the save button's state and the remaining-character count.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class ShopDescribeTextWatcher implements TextWatcher {
	final SellerShopDescribeActivity activity;
	
	ShopDescribeTextWatcher(SellerShopDescribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop the character just typed before the cursor if it is not allowed
		int position = activity.descEdit.getSelectionStart()-1;
    	if (position>=0)
    		if (DateUtils2.isInvalidChar(s.charAt(position)))
    			activity.descEdit.getText().delete(position,position+1);	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.currentDesc = activity.descEdit.getText().toString().trim();
		// Save is enabled only when the trimmed text differs from shopDesc, so typing and then
		// deleting back to the original text disables it again. For example, 100 trimmed
		// characters show 20 remaining, and trailing spaces are not counted.
		if (activity.shopDesc.equals(activity.currentDesc))
			activity.saveButton.setEnabled(false);
		else
			activity.saveButton.setEnabled(true);
		// remaining characters out of 120
		activity.wordCountView.setText(String.valueOf(120 - activity.currentDesc.length()));
	}
	
}
