/*
 * Handles clicks in the "more" popup of BuyerHomeActivity. Every click first dismisses
 * activity.morePopup, then dispatches on the view id: the first button calls addFriend and the
 * second opens the blacklist popup.
 */
package com.pelrara.activity.buyer;

import android.view.View;

import com.pelrara.R;

class BuyerHomeDialogClickListener implements View.OnClickListener {

	final BuyerHomeActivity activity;

	BuyerHomeDialogClickListener(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the switch, so even an unrecognised id closes the popup.
		activity.morePopup.dismiss();
		switch (v.getId()) {
			case R.id.dialog_first_btn:
				activity.addFriend();
				break;

			case R.id.dialog_second_btn:
				activity.showBlacklistPopup();
				break;

			default:
				break;
		}
	}
}
