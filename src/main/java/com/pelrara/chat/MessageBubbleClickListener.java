/*
 * Turns clicks on the view it is attached to into a resend request for that message through the
 * chat view's callback. With no callback nothing happens.
 */
package com.pelrara.chat;

import android.view.View;

class MessageBubbleClickListener implements View.OnClickListener
{
	final BaseChatMessageView chatView;

	/* package */MessageBubbleClickListener(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	public void onClick(View paramView)
	{
		if (this.chatView.listener != null)
			this.chatView.listener.onResend(this.chatView.message);
	}
}
