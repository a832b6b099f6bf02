package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;
import com.pelrara.utils.NavigationUtils;

/**
 * 登录提示框监听
 * @extend {@link android.view.View.OnClickListener View.OnClickListener}
 */
class ChatLoginClickListener implements OnClickListener {
	
	final ChatActivity activity;
	
	ChatLoginClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any click closes the popup; only button_confirm opens LoginActivity and finishes this chat
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		activity.contactPopup.dismiss();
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
