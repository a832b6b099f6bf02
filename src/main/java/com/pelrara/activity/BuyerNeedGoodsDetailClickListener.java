package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 买家需货详情页面活动单击监听器。<br/>
 * 
 */
class BuyerNeedGoodsDetailClickListener implements OnClickListener {

    final BuyerNeedGoodsDetailActivity activity;

    BuyerNeedGoodsDetailClickListener(BuyerNeedGoodsDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// The delete popup closes on any click; only button_confirm then opens login and finishes this
	// page.
	activity.deletePopup.dismiss();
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
