package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;

/**
 * 聊天面板点击监听
 * @extend {@link android.view.View.OnClickListener View.OnClickListener}
 */
class ChatPanelClickListener implements OnClickListener {
	
	final ChatActivity activity;
	
	ChatPanelClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * The contact action popup closes on any click; dialog_first_btn adds a contact and dialog_second_btn opens
	 * the options popup.
	 */
	@Override
	public void onClick(View v) {
		activity.contactActionPopup.dismiss();
		switch (v.getId()) {
		case R.id.dialog_first_btn:
			activity.addContact();
			break;
		case R.id.dialog_second_btn:
			activity.showOptionsPopup();
			break;
		default:
			break;
		}
	}

}
