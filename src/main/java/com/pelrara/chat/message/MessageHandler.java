/*
 * Carries out the adapter's queued refresh and scroll requests. A reload copies all of the
 * conversation's messages into the adapter's array and notifies the list, and the scroll codes
 * select a row in the adapter's ListView. It writes the adapter's package-visible fields directly.
 */
package com.pelrara.chat.message;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

class MessageHandler extends Handler
{
	final MessageAdapter adapter;
	
	MessageHandler(MessageAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	private void loadMessages()
	{
		// A snapshot: messages that reach the conversation later appear only after the next
		// reload.
		adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
		for (int i = 0; i < adapter.messages.length; i++)
			adapter.conversation.getMessage(i);
		adapter.notifyDataSetChanged();
	}
	
	// 0: reload messages, 1: scroll to the last message, 2: scroll to position arg1
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				loadMessages();	
				break;
			case 1:
				// Skips an empty list. The array must already be loaded, which
				// refreshAndScrollToBottom ensures by queuing code 0 before code 1.
				if (adapter.messages.length > 0)
					adapter.listView.setSelection(adapter.messages.length - 1);
				break;
			case 2:
				int index = message.arg1;
				adapter.listView.setSelection(index);
				break;
		}
	}
}
