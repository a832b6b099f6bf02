/*
 * Handles the wallet screen's action popup: every tap dismisses actionPopup, and button_confirm
 * alone opens LoginActivity and finishes WalletActivity.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class WalletClickListener implements View.OnClickListener {
	final WalletActivity activity;

	WalletClickListener(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Dismissed before the id check, so a tap on any other button also closes the popup.
		activity.actionPopup.dismiss();

		switch (v.getId()) {
			case R.id.button_confirm: //去登录
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;
			default:
				break;
		}
	}
}
