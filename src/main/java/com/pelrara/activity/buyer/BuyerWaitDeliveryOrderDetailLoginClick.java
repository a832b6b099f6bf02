/*
 * Every click on the wait-delivery screen's action popup closes it. Only the confirm button then
 * opens the login screen and finishes this activity, so backing out of login does not return to
 * the order.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class BuyerWaitDeliveryOrderDetailLoginClick implements OnClickListener {

	final BuyerWaitDeliveryOrderDetailActivity activity;

	BuyerWaitDeliveryOrderDetailLoginClick(BuyerWaitDeliveryOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionPopup.dismiss();
		switch (v.getId()) {
			case R.id.button_confirm:
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;
		}
	}

}
