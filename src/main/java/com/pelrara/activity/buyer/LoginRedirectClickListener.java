/*
 * Click handler for the login prompt on the buyer order screen: every click first dismisses the
 * activity's orderMenu, and only the confirm button then opens LoginActivity and finishes the
 * current activity.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class LoginRedirectClickListener implements View.OnClickListener {
    final BuyerMyOrderActivity activity;

    LoginRedirectClickListener(BuyerMyOrderActivity activity) {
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
