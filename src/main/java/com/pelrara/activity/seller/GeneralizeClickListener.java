/*
 * Handles clicks in the promotion-image screen's options popup: every click closes optionsPopup,
 * and only the confirm button opens LoginActivity and finishes this screen.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class GeneralizeClickListener implements View.OnClickListener {
	final SellerSetingGeneralizeGoodsImageActivity activity;
	
	GeneralizeClickListener(SellerSetingGeneralizeGoodsImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.optionsPopup.dismiss();
		switch (v.getId()) {
		case R.id.button_confirm:
			NavigationUtils.openActivity(activity, LoginActivity.class);
			activity.finish();
			break;

		default:
			break;
		}

	}
	
}
