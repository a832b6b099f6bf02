/*
 * Handles clicks in BuyerHomeActivity's blacklist confirmation popup. Any click dismisses the
 * popup, and only the confirm button goes on to call blockUser.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;

class BuyerHomeMenuClickListener implements View.OnClickListener {

	final BuyerHomeActivity activity;

	BuyerHomeMenuClickListener(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.blacklistPopup.dismiss();
		switch (v.getId()) {
			case R.id.dialog_confirm:
				activity.blockUser();
				break;

			default:
				break;
		}
	}
}
