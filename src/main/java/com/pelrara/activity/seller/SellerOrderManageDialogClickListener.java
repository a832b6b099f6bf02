/*
 * Handles clicks in the order manage screen's single-button popup, shown when its handler gets
 * what 16; confirm opens the login screen and finishes the activity.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * <p>
 * 弹窗回调
 */
class SellerOrderManageDialogClickListener implements View.OnClickListener {

    final SellerOrderManageActivity activity;

    SellerOrderManageDialogClickListener(SellerOrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Any click dismisses the popup, even one the switch ignores.
        activity.singleButtonPopup.dismiss();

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
