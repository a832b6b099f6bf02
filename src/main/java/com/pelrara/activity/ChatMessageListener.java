/*
 * Routes message-list actions to the chat activity. It resends a message, opens user detail for
 * avatars other than the logged-in user's, and records a long-pressed message before showing its
 * actions. Plain bubble clicks return false.
 */
package com.pelrara.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.pelrara.chat.MessageActionCallback;

/**
 * 消息操作回调
 * @extend {@link com.pelrara.chat.MessageActionCallback MessageActionCallback}
 */
class ChatMessageListener implements MessageActionCallback {
	
	final ChatActivity activity;
	
	ChatMessageListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResend(EMMessage message) {
		activity.sendMessage(message);
	}

	@Override
	public void onAvatarClick(String username) {
		// username must not be null, since equals is called on it.
		if (!username.equals(EMChatManager.getInstance().getCurrentUser())) {
			activity.loadUserDetail(username);
		}
	}

	@Override
	public void onBubbleLongClick(EMMessage message) {
		// pendingMessage must be set before the popup shows, because the menu listener reads it to
		// copy or delete.
		activity.pendingMessage = message;
		activity.showMessageActions(message);
	}

	@Override
	public boolean onBubbleClick(EMMessage message) {
		return false;
	}

}
