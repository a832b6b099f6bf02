/*
 * Relays the withdraw screen's password dialog: cancel and input each dismiss the dialog and clear
 * the activity's reference, and input then calls withdraw.
 */
package com.pelrara.activity.seller;

import com.pelrara.view.InputDialogListener;

/**
 * <p>
 * 输入回调
 */
class SellerIncomeWithdrawDialogListener implements InputDialogListener {

    final SellerIncomeWithdrawActivity activity;
    private final String key;

    SellerIncomeWithdrawDialogListener(SellerIncomeWithdrawActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onCancel() {
        if (activity.passwordDialog != null) {
            activity.passwordDialog.dismiss();
            activity.passwordDialog = null;
        }
    }

    @Override
    public void onInput(String pwd) {
        // After the first callback clears the reference, a repeated callback finds null and cannot
        // start a second withdraw.
        if (activity.passwordDialog != null) {
            activity.passwordDialog.dismiss();
            activity.passwordDialog = null;

            activity.withdraw(key, pwd);
        }
    }
}
