/*
 * Handles taps on the logout confirmation popup of the seller authentication screen. Any tap
 * closes the popup, and only the confirm button opens the login screen and finishes the current
 * activity.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * @Description 退出登录确认按钮事件监听器
 */
class AuthLogoutClickListener implements View.OnClickListener {

    final SellerAuthenticateActivity activity;

    AuthLogoutClickListener(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the switch, so every button, cancel included, closes it.
        activity.propertyPopup.dismiss();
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
