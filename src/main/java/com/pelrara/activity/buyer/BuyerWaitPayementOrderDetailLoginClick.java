/*
 * Every click on the wait-payment screen's action popup closes it. Only the confirm button then
 * opens the login screen and finishes this activity, so pressing back from login does not return
 * here.
 */
package com.pelrara.activity.buyer;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 查看登陆页面点击事件
 */
class BuyerWaitPayementOrderDetailLoginClick implements OnClickListener {

	final BuyerWaitPayementOrderDetailActivity activity;

	BuyerWaitPayementOrderDetailLoginClick(BuyerWaitPayementOrderDetailActivity activity) {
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
