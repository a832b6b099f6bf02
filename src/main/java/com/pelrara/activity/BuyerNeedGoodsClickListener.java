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
	 * The login popup closes for any button; only dialog_bottom_btn opens login and finishes this
	 * screen.
	 */
	public void onClick(View v) {
		//取消按键无提示
		activity.loginPopup.dismiss();

		switch (v.getId()) {
			case R.id.dialog_bottom_btn: //前往登录
				NavigationUtils.openActivity(activity, LoginActivity.class);
				activity.finish();
				break;
			default:
				break;
		}
	}
}
