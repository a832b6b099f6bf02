/*
 * Forwards a tap on a message's avatar to the chat view's callback, with the id of the user that
 * avatar belongs to.
 */
package com.pelrara.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class AvatarClickListener implements View.OnClickListener
{
	final BaseChatMessageView chatView;

	/* package */AvatarClickListener(BaseChatMessageView paramBaseChatMessageView)
	{
		this.chatView = paramBaseChatMessageView;
	}

	public void onClick(View paramView)
	{
		if (this.chatView.listener != null)
		{
			// A sent message belongs to the local user, so the current login id is reported. Any
			// other direction reports the sender stored in the message.
			if (this.chatView.message.direct == EMMessage.Direct.SEND)
				this.chatView.listener.onAvatarClick(EMChatManager.getInstance().getCurrentUser());
			else
				this.chatView.listener.onAvatarClick(this.chatView.message.getFrom());
		}
	}
}
