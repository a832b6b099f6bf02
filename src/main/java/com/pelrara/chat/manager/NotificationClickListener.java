/*
 * Builds the Intent the chat SDK starts when a chat notification is tapped, looking up the
 * sender's cached profile in MessageUserStore by the message's sender id. Without a cached profile
 * it falls back to MainActivity. Otherwise it opens ChatActivity with the profile in the extras.
 */
package com.pelrara.chat.manager;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;

/**
 * A tapped chat notification opens the chat with its sender, or the main screen while the
 * sender's profile is not cached.
 */
class NotificationClickListener implements OnNotificationClickListener
{
	/**
	 * Supplies appContext for both intents.
	 */
	final ChatManager chatManager;

	NotificationClickListener(ChatManager chatManager)
	{
		this.chatManager = chatManager;
	}

	@Override
	public Intent onNotificationClick(EMMessage message)
	{
		MessageUserInfoBean info = MessageUserStore.getInstance().getUserInfo(message.getFrom());
		if (info == null)
		{
			return new Intent(chatManager.appContext, MainActivity.class);
		}
		Intent intent = new Intent(chatManager.appContext, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("chatType", 1);
		bundle.putBoolean("chat_with_employer_flag", true);
		bundle.putSerializable("message_user_info_bundle", info);
		intent.putExtras(bundle);
		return intent;
	}
}
