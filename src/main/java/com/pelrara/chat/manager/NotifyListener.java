/*
 * Builds the notification text for a new message as the sender id, a colon and a summary of the
 * message. The other hooks return null or 0.
 */
package com.pelrara.chat.manager;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.pelrara.chat.util.MessageSummary;

class NotifyListener implements OnMessageNotifyListener
{
	
	final ChatManager chatManager;

	NotifyListener(ChatManager chatManager)
	{
		this.chatManager = chatManager;
	}

	@Override
	public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum)
	{
		return null;
	}

	@Override
	public String onNewMessageNotify(EMMessage message)
	{
		// For text messages, any two or three characters inside square brackets are replaced with
		// a fixed bracketed placeholder, so "ok[xy]" becomes "ok" followed by that placeholder.
		String ticker = MessageSummary.getSummary(message, chatManager.appContext);
		if (message.getType() == EMMessage.Type.TXT) 
		    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		return message.getFrom() + ": " + ticker;
	}

	@Override
	public int onSetSmallIcon(EMMessage message)
	{
		return 0;
	}

	@Override
	public String onSetNotificationTitle(EMMessage message)
	{
		return null;
	}
}
