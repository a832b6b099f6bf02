/*
 * Acts on pendingMessage from the long-press popup. The popup closes on every click; action_1
 * copies the text to the clipboard, and action_2 removes the message from the conversation and
 * refreshes the list.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.view.View;
import android.view.View.OnClickListener;

import com.easemob.chat.TextMessageBody;
import com.pelrara.R;
import com.pelrara.utils.ToastUtils;

/**
 * 消息菜单监听
 * @extend {@link android.view.View.OnClickListener View.OnClickListener}
 */
class ChatMessageMenuListener implements OnClickListener {
	
	final ChatActivity activity;
	
	ChatMessageMenuListener(ChatActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		activity.messageActionPopup.dismiss();
		switch (v.getId()) {
		case R.id.dialog_message_action_1:
			ToastUtils.showToast(activity, "消息已复制");
			// Precondition: pendingMessage has a text body, or this cast throws. The toast above
			// has already shown by then.
			String content = ((TextMessageBody) activity.pendingMessage
					.getBody()).getMessage();
			// The clip gets a null label and holds only the plain message text.
			ClipData clip = ClipData.newPlainText(null, content);
			activity.clipboardManager.setPrimaryClip(clip);
			break;
		case R.id.dialog_message_action_2:
			activity.conversation.removeMessage(activity.pendingMessage.getMsgId());
			activity.messageList.releaseAdapter();
			break;
		default:
			break;
		}
	}

}
