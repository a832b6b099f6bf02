/*
 * Handles the delete-confirmation popup's buttons: any tap closes activity.sharePopup, and only
 * confirm_action goes on to activity.deleteRequire().
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.R;

class BuyerNeedGoodsDeleteListener implements View.OnClickListener {
	final BuyerNeedGoodsDetailActivity activity;

	BuyerNeedGoodsDeleteListener(BuyerNeedGoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		//取消按键无提示
		activity.sharePopup.dismiss();

		switch (v.getId()) {
			case R.id.confirm_action:      // 删除
				activity.deleteRequire();
				break;
			// Other button ids only dismiss the popup.
			default:
				break;
		}
	}
}
