/*
 * Deletes a character typed into the seller name field when DateUtils2.isInvalidChar rejects it,
 * in the same way as ConfirmCharTextWatcher.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class InvalidCharTextWatcher implements TextWatcher {
    final SellerAuthenticateActivity activity;

    InvalidCharTextWatcher(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the character just before the cursor is checked, and index is -1 at the start of
        // the field. The deletion re-triggers this watcher for the preceding character.
        int index = activity.nameInput.getSelectionStart() - 1;
        if (index >= 0 && DateUtils2.isInvalidChar(editable.charAt(index))) {
            activity.nameInput.getText().delete(index, index + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
