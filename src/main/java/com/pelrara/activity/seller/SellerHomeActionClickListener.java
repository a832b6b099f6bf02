package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;

/**
 * 卖家主页拉黑弹窗的点击处理
 */
class SellerHomeActionClickListener implements View.OnClickListener {
    final SellerHomeActivity activity;

    SellerHomeActionClickListener(SellerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click closes confirmPopup. Only the view with id R.id.dialog_confirm goes on to blockUser.
     */
    @Override
    public void onClick(View v) {
        activity.confirmPopup.dismiss();
        switch (v.getId()) {
            case R.id.dialog_confirm:
                activity.blockUser();
                break;
            default:
                break;
        }
    }
}
