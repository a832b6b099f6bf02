/*
 * Opens the photo preview popup centered in the window and shows the page at the tapped item's
 * position.
 */
package com.pelrara.activity.seller;

import android.view.Gravity;
import android.view.View;

/**
 * @Description ItemClick监听器
 */
class ItemClickListener implements com.pelrara.base.OnItemClickListener {

    final SellerAlreadySendDeliveryOrderDetailActivity activity;

    ItemClickListener(SellerAlreadySendDeliveryOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // backButton only supplies the window to attach to; Gravity.CENTER with zero offsets
        // centers the popup.
        activity.previewDialog.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
        activity.previewDialog.showPage(position);
    }
}
