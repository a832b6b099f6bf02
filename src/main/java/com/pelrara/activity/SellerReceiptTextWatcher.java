/*
 * After each edit, checks the note field and deletes the character just before the cursor if
 * DateUtils2 rejects it.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * 卖家回执页面活动文本监听器。 <br/>
 * 
 */
class SellerReceiptTextWatcher implements TextWatcher {

    final SellerSendReplaceDeliveryReceiptActivity activity;

    SellerReceiptTextWatcher(SellerSendReplaceDeliveryReceiptActivity activity) {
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
	// 删除光标前刚输入的不允许字符
	int selectionStart = activity.noteEdit.getSelectionStart() - 1;
	if (selectionStart >= 0) {
	    if (DateUtils2.isForbiddenChar(s.charAt(selectionStart))) {
		activity.noteEdit.getText().delete(selectionStart, selectionStart + 1);
	    }
	}
    }
}
