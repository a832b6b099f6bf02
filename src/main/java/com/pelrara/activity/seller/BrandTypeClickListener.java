/*
 * Handles the brand type picker. Any tap closes the popup, then option one requests type "1" and
 * option two type "2", the values AuthenticateHandler maps to label text.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;

/**
 * @Description 品牌类别事件监听器
 */
class BrandTypeClickListener implements View.OnClickListener {

    final SellerAuthenticateActivity activity;

    BrandTypeClickListener(SellerAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.option_one:
                activity.updateShopProperty("1");
                break;
            case R.id.option_two:
                activity.updateShopProperty("2");
                break;
            default:
                break;
        }
    }
}
