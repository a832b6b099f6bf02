/*
 * Click handler for the order-detail screen's menu: any click dismisses orderMenu, and only the
 * confirm button goes on to open LoginActivity and close BuyerOrderFinishActivity, while other
 * buttons just close the menu.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class OrderFinishClickListener implements View.OnClickListener {
    final BuyerOrderFinishActivity activity;

    OrderFinishClickListener(BuyerOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderMenu.dismiss();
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
