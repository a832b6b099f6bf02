/*
 * Any click on the bottom popup closes it. Only the dialog_confirm button then calls
 * confirmPayment on the wait-delivery screen.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;

class BuyerWaitDeliveryOrderDetailRetryClick implements OnClickListener {

	final BuyerWaitDeliveryOrderDetailActivity activity;

	BuyerWaitDeliveryOrderDetailRetryClick(BuyerWaitDeliveryOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomPopup.dismiss();
		switch (v.getId()) {
			case R.id.dialog_confirm:
				activity.confirmPayment();
				break;
		}
	}

}
