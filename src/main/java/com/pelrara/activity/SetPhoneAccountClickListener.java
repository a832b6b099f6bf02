package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 绑定账号页面活动单击监听器。 <br/>
 * 
 */
class SetPhoneAccountClickListener implements OnClickListener {

    final SetPhoneAccountActivity activity;

    SetPhoneAccountClickListener(SetPhoneAccountActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// The bind dialog closes on any click; only button_confirm then opens login and finishes this
	// page.
	activity.bindDialog.dismiss();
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
