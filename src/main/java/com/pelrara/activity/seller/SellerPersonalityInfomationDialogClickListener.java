/*
 * Handles clicks in the seller profile screen's single-button popup; the confirm button opens the
 * login screen and finishes the activity, and other buttons only dismiss it.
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
class SellerPersonalityInfomationDialogClickListener implements View.OnClickListener {

    final SellerPersonalityInfomationActivity activity;

    SellerPersonalityInfomationDialogClickListener(SellerPersonalityInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Dismissed first, so the popup is closed before the login screen opens.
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
