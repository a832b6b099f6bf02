/*
 * Passes long presses on a message bubble to the chat view's callback.
 */
package com.pelrara.chat;

import android.view.View;

class ChatMessageLongClickListener implements View.OnLongClickListener
{
	final BaseChatMessageView chatView;

	/* package */ChatMessageLongClickListener(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	public boolean onLongClick(View paramView)
	{
		if (this.chatView.listener != null)
			this.chatView.listener.onBubbleLongClick(this.chatView.message);
		// Returning true consumes the long press even with no callback, so Android does not also
		// deliver a click for it.
		return true;
	}
}
