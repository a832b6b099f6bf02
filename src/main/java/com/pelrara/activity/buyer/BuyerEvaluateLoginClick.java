/*
 * Any click on the evaluation screen's choice popup closes it. Only the confirm button then opens
 * the login screen and finishes this activity.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class BuyerEvaluateLoginClick implements OnClickListener {

	final BuyerEvaluateActivity activity;

	BuyerEvaluateLoginClick(BuyerEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.choicePopup.dismiss();
		switch (v.getId()) {
			case R.id.button_confirm:
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;
		}
	}

}
