/*
 * Handles clicks in the photo popup. The popup is dismissed on every click, and only the confirm
 * button opens the login screen and finishes this activity.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class UploadGoodsClickListener implements View.OnClickListener
{
	final SellerUploadGoodsActivity	activity;

	UploadGoodsClickListener(SellerUploadGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.photoPopup.dismiss();
		switch (view.getId())
		{
		case R.id.button_confirm:
			NavigationUtils.openActivity(activity, LoginActivity.class);
			activity.finish();
			break;
		}
	}
}
