/*
 * Handles taps on the logout confirmation popup of the delivery confirmation screen. The popup
 * closes on any tap, and only the confirm button opens the login screen and finishes this
 * activity.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class ConfirmLogoutClickListener implements View.OnClickListener {

    final SellerConfirmSendDeliveryActivity activity;

    ConfirmLogoutClickListener(SellerConfirmSendDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPopup.dismiss();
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
