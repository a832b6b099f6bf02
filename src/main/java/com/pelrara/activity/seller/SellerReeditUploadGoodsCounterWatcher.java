/*
 * Watches the description field on the goods re-edit screen, keeping activity.desc and a
 * remaining-characters counter in step and removing a filtered character right after it is typed.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * <p>
 * 字数监控
 */
class SellerReeditUploadGoodsCounterWatcher implements TextWatcher {

    final SellerReeditUploadGoodsActivity activity;

    SellerReeditUploadGoodsCounterWatcher(SellerReeditUploadGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.desc = activity.descEdit.getText().toString().trim();

        // The count is 500 minus the trimmed length; for example, "  hi " shows 498, and past 500
        // characters it goes negative.
        activity.countView.setText((500 - activity.desc.length()) + "");
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only the character just before the cursor is checked, so pasted text is tested at its
        // last character only.
        int index = activity.descEdit.getSelectionStart() - 1;
        if (index >= 0) {
            char c = s.charAt(index);
            if (DateUtils2.isFilteredChar(c)) {
                activity.descEdit.getText().delete(index, index + 1);
            }
        }
    }
}
