/*
 * Runnable that rebuilds the chat view's content, for posting to a thread or handler.
 */
package com.pelrara.chat;

class MessageRefreshTask implements Runnable
{
	final BaseChatMessageView chatView;

	/* package */MessageRefreshTask(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	public void run()
	{
		this.chatView.setupContent();
	}
}
