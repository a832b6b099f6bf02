/*
 * Confirm action of the unbind dialog: it closes the dialog, then opens the bank-account setup
 * page with unbind_bank_account_flag set to true.
 */
package com.pelrara.activity.seller;

import android.content.DialogInterface;
import android.os.Bundle;

import com.pelrara.utils.NavigationUtils;

/**
 * 确认解绑银行卡后跳转到设置银行账户页
 */
class SellerUnbindBankDialogListener implements DialogInterface.OnClickListener {
    final SellerIncomeWithdrawActivity activity;

    SellerUnbindBankDialogListener(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();


        Bundle bundle = new Bundle();
        bundle.putBoolean("unbind_bank_account_flag", true);
        NavigationUtils.openActivityWithBundle(activity, SellerSetingBankAccoutActivity.class, bundle);
        // Finishing the withdraw page means back from the setup page does not return to it.
        activity.finish();

    }
}
