package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * Any click dismisses the delete-confirm popup. Only button_confirm opens the login screen and closes
 * this one.
 */
class GoodsDetailDialogClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailDialogClickListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteConfirmPopup.dismiss();
        switch (view.getId()) {
            case R.id.button_confirm:
                NavigationUtils.openActivity(this.activity, LoginActivity.class);
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
