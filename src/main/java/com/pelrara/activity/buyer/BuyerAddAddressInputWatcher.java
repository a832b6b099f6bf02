/*
 * Deletes a special character from the activity's nameEdit field as soon as it is typed, so such
 * characters do not stay in the name text.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * 输入框监听,删除刚输入的特殊字符
 *
 */
class BuyerAddAddressInputWatcher implements TextWatcher {

    final BuyerAddNewTakeDeliveryAddressActivity activity;

    BuyerAddAddressInputWatcher(BuyerAddNewTakeDeliveryAddressActivity activity) {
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
        // Selection start minus one is the index of the character just before the cursor, which is
        // the one just typed. With the cursor at 0 this gives -1, and the check skips it.
        int cursorPosition = activity.nameEdit.getSelectionStart() - 1;
        if (cursorPosition >= 0 && DateUtils2.isSpecialChar(s.charAt(cursorPosition))) {
            // Deleting changes the text, so this watcher runs again for the new cursor position.
            activity.nameEdit.getText().delete(cursorPosition, cursorPosition + 1);
        }
    }
}
