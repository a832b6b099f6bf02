/*
 * Keeps the activity's withdrawAmount in step with the amount field and caps it at the balance
 * that SellerIncomeWithdrawHandler stored.
 */
package com.pelrara.activity.seller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 限制输入的提现金额不超过可提现余额
 */
class SellerWithdrawAmountWatcher implements TextWatcher {
    final SellerIncomeWithdrawActivity activity;

    SellerWithdrawAmountWatcher(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Empty text or a lone "." is no amount.
        String amountString = activity.amountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(amountString) && !".".equals(amountString)) {
            activity.withdrawAmount = Double.parseDouble(amountString);
            // An amount over the balance rewrites the field to the balance and puts the cursor at
            // the end. For example, balance 50.0 and input 60 give "50.0" with the cursor at 4.
            // The rewrite fires this method again, but 50.0 is not above 50.0, so it stops there.
            if (activity.withdrawAmount > activity.balance) {
                activity.amountEdit.setText(activity.balance + "");
                activity.withdrawAmount = activity.balance;
                activity.amountEdit.setSelection((activity.balance + "").length());
            }
        } else {
            // No amount counts as zero.
            activity.withdrawAmount = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
