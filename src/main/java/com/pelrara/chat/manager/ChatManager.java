package com.pelrara.chat.manager;

import android.content.Context;

import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.pelrara.chat.config.AppChatConfig;
import com.pelrara.chat.config.ChatConfig;
import com.pelrara.utils.AppUtils;

/**
 * App-level manager that supplies AppChatConfig and the notification listeners to the base setup.
 */
public class ChatManager extends BaseChatManager
{
	private static ChatManager instance2;

	/**
	 * Read once, when the singleton is constructed; NotifyListener uses it to build ticker text.
	 */
	Context context2 = AppUtils.getContext();

	public static ChatManager getChatManager()
	{
		if (instance2 == null)
		{
			synchronized (ChatManager.class)
			{
				if (instance2 == null)
				{
					// Constructing this also sets BaseChatManager's static instance to this
					// object.
					instance2 = new ChatManager();
				}
			}
		}
		return instance2;
	}
	
	@Override
	protected ChatConfig createConfig()
	{
		return new AppChatConfig(context2);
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
