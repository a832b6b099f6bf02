/*
 * Deletes a character from the logistics number field as soon as it is typed if
 * DateUtils2.isInvalidChar rejects it.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

class ConfirmCharTextWatcher implements TextWatcher {
    final SellerConfirmSendDeliveryActivity activity;

    ConfirmCharTextWatcher(SellerConfirmSendDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the character just before the cursor is checked, and index is -1 when the cursor is
        // at the start. Deleting re-runs this watcher, which then checks the preceding character.
        int index = activity.logisticsInput.getSelectionStart() - 1;
        if (index >= 0 && DateUtils2.isInvalidChar(editable.charAt(index))) {
            activity.logisticsInput.getText().delete(index, index + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
