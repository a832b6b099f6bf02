/*
 * Keeps the search keyword in step with the input box. Clearing the box resets paging and empties
 * the result list.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final GoodsSearchActivity activity;

    SearchTextWatcher(GoodsSearchActivity goodsSearchActivity) {
        this.activity = goodsSearchActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The text is read from keywordInput rather than from charSequence and trimmed, so input
        // of spaces only counts as empty.
        this.activity.keyword = this.activity.keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.keyword)) {
            // Only empty input changes state here: the page goes back to 1 and the list is
            // cleared. The adapter is checked for null because it may not exist before the first
            // search.
            this.activity.pageNo = 1;
            this.activity.goodsList.clear();
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
