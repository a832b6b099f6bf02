package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 设置店铺地址页面活动单击监听类。 <br/>
 * 
 */
class SetShopAddressClickListener implements OnClickListener {

    final SetShopAddressActivity activity;

    SetShopAddressClickListener(SetShopAddressActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    // The no-user dialog closes on any click; only button_confirm then opens login and finishes this
    // page.
    this.activity.noUserDialog.dismiss();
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
