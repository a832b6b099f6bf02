package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 前往登录界面点击事件处理
 *
 */
class BuyerUpdateTakeDeliveryAddressClickListener implements View.OnClickListener {

    final BuyerUpdateTakeDeliveryAddressActivity activity;

    BuyerUpdateTakeDeliveryAddressClickListener(BuyerUpdateTakeDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup closes for any button. Only button_confirm opens login, and it finishes this
        // screen so Back does not return here.
        activity.addressPopup.dismiss();
        switch (v.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;
        }
    }
}
