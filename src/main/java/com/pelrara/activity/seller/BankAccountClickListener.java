/*
 * Routes clicks in the bank-account screen's popup: every click first dismisses selectPopup, and
 * only the confirm button then opens LoginActivity.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class BankAccountClickListener implements View.OnClickListener {
	final SellerSetingBankAccoutActivity activity;
	
	BankAccountClickListener(SellerSetingBankAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectPopup.dismiss();
		
		switch (v.getId()) {
		case R.id.button_confirm:
			NavigationUtils.openActivity(activity, LoginActivity.class);
			// Finishing removes this screen from the back stack, so Back from the login screen
			// does not return here.
			activity.finish();
			break;

		default:
			break;
		}
	}
	
}
