/*
 * Handles taps in the share menu. layout_a, layout_b and layout_c each show a toast with that
 * option's label.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.ToastUtils;

class GoodsShareClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsShareClickListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The menu is dismissed before the id is checked, so any tap closes it, including ids with
        // no case.
        this.activity.shareMenuPopup.dismiss();
        switch (view.getId()) {
            case R.id.layout_a:
                ToastUtils.showToast(this.activity, "微信好友分享");
                return;
            case R.id.layout_b:
                ToastUtils.showToast(this.activity, "微信朋友圆分享");
                return;
            case R.id.layout_c:
                ToastUtils.showToast(this.activity, "微博分享");
                return;
            default:
                return;
        }
    }
}
