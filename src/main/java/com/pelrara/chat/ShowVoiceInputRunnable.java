/*
 * Opens the bottom menu container with the extend panel shown and the emoji panel hidden, the
 * reverse of the emoji layout.
 */
package com.pelrara.chat;

import android.view.View;

class ShowVoiceInputRunnable implements Runnable
{
	final ChatBottomInputMenu menu;

	/* package */ShowVoiceInputRunnable(ChatBottomInputMenu paramChatBottomInputMenu)
	{
		this.menu = paramChatBottomInputMenu;
	}

	public void run()
	{
		this.menu.menuContainer.setVisibility(View.VISIBLE);
		this.menu.extendMenu.setVisibility(View.VISIBLE);
		this.menu.emojiMenu.setVisibility(View.GONE);
	}
}
