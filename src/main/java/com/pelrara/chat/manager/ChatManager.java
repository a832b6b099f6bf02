/*
 * Supplies the app's concrete chat manager as a lazily created singleton. It builds the app config
 * from the application context and plugs in the app's notification-text and notification-click
 * listeners. Its own singleton field is separate from the base class's field, which the base
 * constructor also sets.
 */
package com.pelrara.chat.manager;

import android.content.Context;

import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.pelrara.chat.config.AppChatConfig;
import com.pelrara.chat.config.ChatConfig;
import com.pelrara.utils.AppUtils;

public class ChatManager extends BaseChatManager
{
	private static ChatManager instance;

	/**
	 * Captured when the instance is constructed; NotifyListener reads it to summarize messages.
	 */
	Context appContext = AppUtils.getContext();

	/**
	 * Double-checked locking creates one instance on the first call, and later calls return that
	 * same instance.
	 */
	public static ChatManager getChatManager()
	{
		if (instance == null)
		{
			synchronized (ChatManager.class)
			{
				if (instance == null)
				{
					instance = new ChatManager();
				}
			}
		}
		return instance;
	}
	
	@Override
	protected ChatConfig createConfig()
	{
		return new AppChatConfig(appContext);
	}

	@Override
	protected void registerConnectionListener()
	{
		super.registerConnectionListener();
	}

	@Override
	protected OnMessageNotifyListener createMessageNotifyListener()
	{
		return new NotifyListener(this);
	}

	@Override
	protected OnNotificationClickListener createNotificationClickListener()
	{		
		return new NotificationClickListener(this);
	}
}
