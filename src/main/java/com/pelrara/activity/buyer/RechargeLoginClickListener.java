/*
 * Handles clicks on the recharge screen's paymentMenu. Every click closes the menu. Only
 * button_confirm goes on to open LoginActivity and finish the recharge screen.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class RechargeLoginClickListener implements View.OnClickListener
{
    final BuyerRechargeActivity activity;

    RechargeLoginClickListener(BuyerRechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.paymentMenu.dismiss();
        switch (view.getId())
        {
            case R.id.button_confirm://登录
                NavigationUtils.openActivity(activity, LoginActivity.class);
                // Finishing keeps the recharge screen out of the back stack behind login.
                activity.finish();
                break;
        }
    }
}
