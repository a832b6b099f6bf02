package com.pelrara.activity;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the zoom viewer centred (Gravity.CENTER) over the screen, showing this picture's index.
 */
class GoodsPreviewClickListener implements View.OnClickListener {
    final GoodsIntroPagerAdapter adapter;
    private final int position;

    GoodsPreviewClickListener(GoodsIntroPagerAdapter goodsIntroPagerAdapter, int i) {
        this.adapter = goodsIntroPagerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.viewer.showAtLocation(this.adapter.activity.backButton, Gravity.CENTER, 0, 0);
        this.adapter.viewer.showPage(this.position);
    }
}
