/*
 * Handles the address popup on BuyerMakeOrderActivity. Every click dismisses the popup. Only the
 * confirm button then opens LoginActivity and finishes the order screen, so going back does not
 * return to it.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class MakeOrderDialogClickListener implements View.OnClickListener {

	final BuyerMakeOrderActivity activity;

	MakeOrderDialogClickListener(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addressPopup.dismiss();
		switch (v.getId()) {
			case R.id.button_confirm:
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;

			default:
				break;
		}
	}
}
