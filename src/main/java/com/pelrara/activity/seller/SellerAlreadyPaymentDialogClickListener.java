/*
 * Handles clicks in the paid order detail screen's action popup; the confirm button sends the user
 * to the login screen and closes the detail screen.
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
class SellerAlreadyPaymentDialogClickListener implements View.OnClickListener {

    final SellerAlreadyPayementOrderDetailActivity activity;

    SellerAlreadyPaymentDialogClickListener(SellerAlreadyPayementOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Runs for every click, so buttons without a case below still close the popup.
        activity.actionPopup.dismiss();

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
