/*
 * Click handler for the detail screen's option popup. After it opens the login screen it finishes
 * the detail activity, so going back from login does not return to it.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * Any click dismisses the option popup. Here the button that opens login is dialog_bottom_btn.
 */
class GoodsDetailLoginClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailLoginClickListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.optionPopup.dismiss();
        switch (view.getId()) {
            case R.id.dialog_bottom_btn:
                NavigationUtils.openActivity(this.activity, LoginActivity.class);
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
