/*
 * A tapped item shows the zoom dialog centred on screen, with the back button serving only as the
 * anchor view. The dialog then turns to the page matching the item's position.
 */
package com.pelrara.activity.buyer;

import android.view.Gravity;
import android.view.View;

import com.pelrara.base.OnItemClickListener;

class BuyerWaitDeliveryOrderDetailItemClick implements OnItemClickListener {

	final BuyerWaitDeliveryOrderDetailActivity activity;

	BuyerWaitDeliveryOrderDetailItemClick(BuyerWaitDeliveryOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		activity.imageZoomDialog.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
		activity.imageZoomDialog.showPage(position);
	}

}
