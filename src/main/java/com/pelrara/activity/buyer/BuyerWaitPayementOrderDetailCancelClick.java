package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;

class BuyerWaitPayementOrderDetailCancelClick implements OnClickListener {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailCancelClick(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the delete popup on any click; only confirm calls cancelOrder with this
		// order's ID.
		activity.deletePopup.dismiss();
		switch (v.getId()) {
			case R.id.dialog_confirm:
				activity.cancelOrder(activity.ordersId);
				break;
		}
	}

}
