/*
 * Handles clicks in paymentPopup on BuyerMakeOrderSuccessActivity: the popup closes, and
 * button_confirm opens LoginActivity and finishes the order screen.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 按钮监听器类
 */
class BuyerMakeOrderLoginClickListener implements OnClickListener {
    final BuyerMakeOrderSuccessActivity activity;

    //构造方法
    BuyerMakeOrderLoginClickListener(BuyerMakeOrderSuccessActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        // Closed before the switch, so unmatched ids still dismiss it.
        activity.paymentPopup.dismiss();
        switch (v.getId()) {
            case R.id.button_confirm: {         //返回登录
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing removes the order screen, so back from login does not return to it.
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
