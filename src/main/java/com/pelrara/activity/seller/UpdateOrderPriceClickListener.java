/*
 * Handles clicks in the options popup. The popup is dismissed on every click, and only the confirm
 * button opens the login screen and finishes this activity; other ids fall through to default.
 */
package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class UpdateOrderPriceClickListener implements View.OnClickListener
{
	final SellerUpdateOrderPriceActivity	activity;

	UpdateOrderPriceClickListener(SellerUpdateOrderPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.optionsPopup.dismiss();
		switch (view.getId())
		{
		case R.id.button_confirm:
			NavigationUtils.openActivity(activity, LoginActivity.class);
			activity.finish();
			break;

		default:
			break;
		}
	}
}
