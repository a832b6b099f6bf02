package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

class BuyerNeedGoodsClickListener implements View.OnClickListener {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsClickListener(BuyerNeedGoodsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The login popup closes for any button; only go_to_login_action opens login and finishes this
	 * screen.
	 */
	public void onClick(View v) {
		//取消按键无提示
		activity.loginPopup.dismiss();

		switch (v.getId()) {
			case R.id.go_to_login_action: //前往登录
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;
			default:
				break;
		}
	}
}
