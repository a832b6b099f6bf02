package com.pelrara.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelrara.R;

/**
 * 点击消息弹框监听
 * @extend {@link android.view.View.OnClickListener View.OnClickListener}
 */
class ChatDialogClickListener implements OnClickListener {
	
	final ChatActivity activity;
	
	ChatDialogClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The popup closes before the id check, so any click dismisses it; only one id removes the
	 * popup's message.
	 */
	@Override
	public void onClick(View v) {
		activity.deleteActionPopup.dismiss();
		switch (v.getId()) {
		case R.id.delete:
			activity.conversation.removeMessage(activity.deleteActionPopup.getMessage().getMsgId());
			activity.messageList.releaseAdapter();
			break;
		default:
			break;
		}
	}

}
