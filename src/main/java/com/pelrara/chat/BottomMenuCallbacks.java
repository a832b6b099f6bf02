/*
 * Routes input-bar events to the bottom menu. Touch and emoji events go to the menu's outside
 * listener. The remaining events show, toggle or hide the menu's extra panels.
 */
package com.pelrara.chat;

import android.view.MotionEvent;
import android.view.View;

class BottomMenuCallbacks implements ChatInputCallback
{
	final ChatBottomInputMenu menu;

	/* package */BottomMenuCallbacks(ChatBottomInputMenu paramChatBottomInputMenu)
	{
		this.menu = paramChatBottomInputMenu;
	}

	public void onBackspace()
	{
		this.menu.hideAllMenus();
	}

	public void onEmojiInserted(String paramString)
	{
		// Inserted emoji text is passed on as text to send. With no listener it is dropped.
		if (this.menu.listener != null)
			this.menu.listener.onTextSend(paramString);
	}

	public boolean onTouchInput(View paramView, MotionEvent paramMotionEvent)
	{
		if (this.menu.listener != null)
			return this.menu.listener.onMenuTouch(paramView, paramMotionEvent);
		// Without a listener the touch is not consumed, so default handling continues.
		return false;
	}

	public void onSendClick()
	{
		this.menu.toggleExtendMenu();
	}

	public void onVoiceToggle()
	{
		this.menu.toggleEmojiMenu();
	}

	public void onEmojiToggle()
	{
		this.menu.hideAllMenus();
	}
}
