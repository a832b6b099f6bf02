/*
 * Handles the tip dialog on the shop address page: dialog_confirm dismisses it and shows the
 * keyboard on the address field, so the address can be edited again.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.KeyboardUtils;

/**
 * 设置店铺地址页面提示对话框单击监听类。 <br/>
 * 
 */
class SetShopAddressClearListener implements OnClickListener {

    final SetShopAddressActivity activity;

    SetShopAddressClearListener(SetShopAddressActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// Only dialog_confirm reacts; other clicks leave the tip dialog open.
	switch (v.getId()) {
	case R.id.dialog_confirm:
	    this.activity.tipDialog.dismiss();
	    KeyboardUtils.showKeyboard(activity.addressEdit);
	    break;
	default:
	    break;
	}
    }
}
