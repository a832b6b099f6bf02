/*
 * Deletes a special character from the update screen's addressInput as soon as it is typed before
 * the cursor.
 */
package com.pelrara.activity.buyer;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * 地址输入框监听
 *
 */
class BuyerUpdateTakeDeliveryAddressPhoneWatcher implements TextWatcher {

    final BuyerUpdateTakeDeliveryAddressActivity activity;

    BuyerUpdateTakeDeliveryAddressPhoneWatcher(BuyerUpdateTakeDeliveryAddressActivity activity) {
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
        // Selection start minus one points at the character just typed. A cursor at 0 gives -1,
        // which the check skips.
        int cursorPosition = activity.addressInput.getSelectionStart() - 1;
        if (cursorPosition >= 0 && DateUtils2.isSpecialChar(s.charAt(cursorPosition))) {
            // The one-character deletion runs this watcher again for the new text.
            activity.addressInput.getText().delete(cursorPosition, cursorPosition + 1);
        }
    }
}
