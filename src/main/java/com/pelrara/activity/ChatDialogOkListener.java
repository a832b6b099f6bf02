package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;

/**
 * 点击时弹框确定监听
 * @extend {@link android.view.View.OnClickListener View.OnClickListener}
 */
class ChatDialogOkListener implements OnClickListener {
	
	final ChatActivity activity;
	
	ChatDialogOkListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Closes the options popup on any click; only dialog_confirm confirms and blocks the contact.
	 */
	@Override
	public void onClick(View v) {
		activity.chatOptionsPopup.dismiss();
		switch (v.getId()) {
		case R.id.dialog_confirm:
			activity.blockContact();
			break;
		default:
			break;
		}
	}

}
