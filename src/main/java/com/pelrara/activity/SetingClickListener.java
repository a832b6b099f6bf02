/*
 * Handles taps in the popup that SetingHandler shows for message 4: any tap closes logoutPopup,
 * and only logout_action calls activity.startDownload().
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

class SetingClickListener implements View.OnClickListener {
	final SetingActivity activity;

	SetingClickListener(SetingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		//取消按键无提示
		activity.logoutPopup.dismiss();

		switch (v.getId()) {
			case R.id.logout_action:
				activity.startDownload();
				break;
			default:
				break;
		}
	}
}
