/*
 * Opens the bottom menu container with the emoji panel shown and the extend panel hidden, packaged
 * as a Runnable to post later.
 */
package com.pelrara.chat;

import android.view.View;

class ShowTextInputRunnable implements Runnable
{
	final ChatBottomInputMenu menu;

	/* package */ShowTextInputRunnable(ChatBottomInputMenu paramChatBottomInputMenu)
	{
		this.menu = paramChatBottomInputMenu;
	}

	public void run()
	{
		this.menu.menuContainer.setVisibility(View.VISIBLE);
		this.menu.extendMenu.setVisibility(View.GONE);
		this.menu.emojiMenu.setVisibility(View.VISIBLE);
	}
}
