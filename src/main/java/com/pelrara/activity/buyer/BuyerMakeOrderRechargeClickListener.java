/*
 * Handles the recharge popup on BuyerMakeOrderSuccessActivity: button_action opens
 * BuyerRechargeActivity, and paymentChoicePopup closes after every click.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 按钮监听器类
 */
class BuyerMakeOrderRechargeClickListener implements OnClickListener {
    final BuyerMakeOrderSuccessActivity activity;

    //构造方法
    BuyerMakeOrderRechargeClickListener(BuyerMakeOrderSuccessActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_action: {    //余额充值
                // The order screen is not finished, so it stays on the back stack beneath the
                // recharge screen.
                NavigationUtils.openActivity(activity, BuyerRechargeActivity.class);
                break;
            }

            default:
                break;
        }
        activity.paymentChoicePopup.dismiss();
    }
}
