/*
 * Handles the tip dialog on the bind-phone page: dialog_confirm closes it and shows the keyboard
 * on the phone field, so the number can be edited again.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.KeyboardUtils;

/**
 * 绑定账号页面提示对话框单击监听类。 <br/>
 * 
 */
class SetPhoneAccountClearListener implements OnClickListener {

    final SetPhoneAccountActivity activity;

    SetPhoneAccountClearListener(SetPhoneAccountActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// Only dialog_confirm reacts; other clicks leave the tip dialog open.
	switch (v.getId()) {
	case R.id.dialog_confirm:
	    this.activity.tipDialog.dismiss();
	    KeyboardUtils.showKeyboard(this.activity.phoneEdit);
	    break;
	default:
	    break;
	}
    }
}
