/*
 * Removes disallowed characters from the shop subtitle field as they are typed, leaving the rest
 * of the text untouched.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class GeneralizeFieldWatcher implements TextWatcher {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	
	GeneralizeFieldWatcher(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop the character just typed before the cursor if it is not allowed
		int position = activity.shopSubtitleEdit.getSelectionStart()-1;
    	// With the cursor at index 0 there is no character before it, so nothing is checked.
    	// Deleting one character re-enters this watcher, which then checks the new character
    	// before the cursor, one step per call.
    	if (position>=0)
    		if (DateUtils2.isInvalidChar(s.charAt(position)))
    			activity.shopSubtitleEdit.getText().delete(position,position+1);	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
