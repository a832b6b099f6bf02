/*
 * Click listener for the cancel popup on the wait-payment screen. button_action opens the recharge
 * screen, and the popup closes after every click, whichever button was pressed.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class BuyerWaitPayementOrderDetailRechargeClick implements OnClickListener {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailRechargeClick(BuyerWaitPayementOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_action:
				NavigationUtils.openActivity(activity, BuyerRechargeActivity.class);
				break;
		}
		activity.cancelPopup.dismiss();
	}

}
