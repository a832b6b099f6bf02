/*
 * Dialog button listener whose every click just dismisses the dialog that fired it, with no
 * further action on the withdraw page.
 */
package com.pelrara.activity.seller;

import android.content.DialogInterface;

/**
 * 仅关闭对话框
 */
class SellerDialogDismissListener implements DialogInterface.OnClickListener {
    final SellerIncomeWithdrawActivity activity;

    SellerDialogDismissListener(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
