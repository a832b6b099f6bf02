/*
 * Handles taps on a message bubble by offering them to the chat view's callback first.
 */
package com.pelrara.chat;

import android.view.View;

class ChatMessageClickListener implements View.OnClickListener
{
	final BaseChatMessageView chatView;

	/* package */ChatMessageClickListener(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	public void onClick(View paramView)
	{
		// The view's own status refresh runs only when a callback exists and returns false. With
		// no callback the tap does nothing.
		if ((this.chatView.listener != null) && (!this.chatView.listener.onBubbleClick(this.chatView.message)))
			this.chatView.onStatusChanged();
	}
}
