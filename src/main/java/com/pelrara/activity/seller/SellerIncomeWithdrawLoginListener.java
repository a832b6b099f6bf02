package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 提现页弹窗中跳转登录的点击处理
 */
class SellerIncomeWithdrawLoginListener implements View.OnClickListener  {
    final SellerIncomeWithdrawActivity activity;

    SellerIncomeWithdrawLoginListener(SellerIncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click closes passwordPopup. Only button_confirm opens LoginActivity, and it finishes this
     * page so back does not return to it.
     */
    @Override
    public void onClick(View v) {
        activity.passwordPopup.dismiss();
        switch (v.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
