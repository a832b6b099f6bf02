/*
 * Applies the withdraw page's server results on the main thread. SellerBankAccountCallback posts
 * 1, 2, 4, 8 and 16, and 32 carries withdraw details on to the detail screen. Case 4 stores
 * balance, bankCardNo and the bound-or-unbound state in the activity. SellerWithdrawAmountWatcher
 * later reads that balance to cap the typed amount.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrara.net.GetBankAccoutInfoStateBean;
import com.pelrara.net.GetWithdrawStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 收入提现页的消息处理
 */
class SellerIncomeWithdrawHandler extends Handler {
    final SellerIncomeWithdrawActivity activity;

    SellerIncomeWithdrawHandler(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message ends a request, so the loading dialog closes before any case runs.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 4:
                GetBankAccoutInfoStateBean bankAccoutInfoStateBean = (GetBankAccoutInfoStateBean) msg.obj;
                // balance is kept in the activity because the amount watcher clamps input to it.
                activity.balance = bankAccoutInfoStateBean.withdrawInfo.balance;
                activity.bankCardText.setText("当前可提现金额的为￥" + activity.balance + "元");
                activity.bankCardNo = bankAccoutInfoStateBean.withdrawInfo.bankCardNo;
                // No card number means no bound account: the flag is set and the bind dialog is
                // shown, and the name and bank fields are left unchanged.
                if (TextUtils.isEmpty(activity.bankCardNo)) {
                    activity.bankAccountUnbound = true;
                    activity.showBindBankDialog();
                } else {
                    activity.bankAccountUnbound = false;
                    activity.bankCardAccountName = bankAccoutInfoStateBean.withdrawInfo.bankCardAccountName;
                    activity.bankName = bankAccoutInfoStateBean.withdrawInfo.bankName;
                    // Bank name, account holder and card number go into balanceText, feeText and
                    // arrivalText respectively.
                    activity.balanceText.setText(activity.bankName);
                    activity.feeText.setText(activity.bankCardAccountName);
                    activity.arrivalText.setText(activity.bankCardNo);
                }
                break;
            case 16:
                String dialogMsg = (String) msg.obj;
                ToastUtils.showToast(activity, dialogMsg);
                break;
            case 8:
                // 8 comes from code 0005. The confirm button of this password popup sends the user
                // to LoginActivity.
                activity.showPasswordPopup();
                break;
            case 32:
                GetWithdrawStateBean.WithdrawAccountInfo info = (GetWithdrawStateBean.WithdrawAccountInfo) msg.obj;
                // The detail screen receives the three card fields and the withdrawn amount,
                // turned into text by string concatenation.
                Bundle bundle = new Bundle();
                bundle.putString("bankCardNo", info.bankCardNo);
                bundle.putString("bankName", info.bankName);
                bundle.putString("bankCardAccountName", info.bankCardAccountName);
                bundle.putString("withdraw_amount",  info.amountWithdraw+ "");

                NavigationUtils.openActivityWithBundle(activity, SellerWithdrawDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
