/*
 * Handles the bottom menu popup. Any click closes it, then the first button adds the seller as a
 * contact and the second opens the action popup. Other ids only close it.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;

/**
 * 卖家主页底部菜单的点击处理
 */
class SellerHomeMenuClickListener implements View.OnClickListener {
    final SellerHomeActivity activity;

    SellerHomeMenuClickListener(SellerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomPopup.dismiss();
        switch (v.getId()) {
            case R.id.dialog_first_btn:
                activity.addContact();
                break;
            case R.id.dialog_second_btn:
                activity.showActionPopup();
                break;
        }

    }
}
