package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

/**
 * button_confirm requests state "-1". On success, code 16 in the handler sees "-1" and finishes the
 * screen.
 */
class GoodsDetailRefreshClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshClickListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bottomMenuPopup.dismiss();
        switch (view.getId()) {
            case R.id.button_confirm:
                this.activity.updateUpDownState("-1");
                break;
            default:
                break;
        }
    }
}
