/*
 * Keeps the shop title field free of disallowed characters and copies its trimmed text into the
 * activity's shopTitle on every change.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class GeneralizeTextFieldWatcher implements TextWatcher {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	
	GeneralizeTextFieldWatcher(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop the character just typed before the cursor if it is not allowed
		int position = activity.shopTitleEdit.getSelectionStart()-1;
    	// A cursor at the start gives -1, and the check skips it. Only the single character before
    	// the cursor is tested, so pasted text is checked just at its end.
    	if (position>=0)
    		if (DateUtils2.isInvalidChar(s.charAt(position)))
    			activity.shopTitleEdit.getText().delete(position,position+1);	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs before afterTextChanged, and the deletion there triggers this method again, so
		// shopTitle ends up without the removed character. For example, "  Tea " is stored as
		// "Tea".
		activity.shopTitle = activity.shopTitleEdit.getText().toString().trim();
	}
	
}
