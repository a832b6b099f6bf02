/*
 * Strips a filtered character from the title field right after it is typed, checking only the
 * character before the cursor.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrara.utils.DateUtils2;

/**
 * <p>
 * 关键词过滤
 */
class SellerReeditUploadGoodsFilterWatcher implements TextWatcher {

    final SellerReeditUploadGoodsActivity activity;

    SellerReeditUploadGoodsFilterWatcher(SellerReeditUploadGoodsActivity activity) {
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

        // With the cursor at the start the index is -1 and nothing is checked; with the cursor at
        // 5, the character at index 4 is checked.
        int index = activity.titleEdit.getSelectionStart() - 1;

        if (index >= 0) {
            char c = s.charAt(index);
            if (DateUtils2.isFilteredChar(c)) {
                activity.titleEdit.getText().delete(index, index + 1);
            }
        }

    }
}
