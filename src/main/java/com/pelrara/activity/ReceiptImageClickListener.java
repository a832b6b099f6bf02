/*
 * When an image item is clicked, opens the handler's shared zoom popup centred in the window of
 * the activity's back button and turns it to the clicked position.
 */
package com.pelrara.activity;

import android.view.Gravity;
import android.view.View;

import com.pelrara.base.OnItemClickListener;

class ReceiptImageClickListener implements OnItemClickListener {

    final ReplaceDeliveryReceiptDetailHandler handler;

    ReceiptImageClickListener(ReplaceDeliveryReceiptDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(View v, int position) {
        handler.zoomPopup.showAtLocation(handler.activity.backButton, Gravity.CENTER, 0, 0);
        handler.zoomPopup.showPage(position);
    }
}
