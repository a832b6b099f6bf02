/*
 * Holds one extend-menu entry: its label, icon resource, id and click listener.
 */
package com.pelrara.chat;

class ExtendMenuItem
{
	String label;
	OnExtendItemClickListener listener;
	int iconRes;
	int id;
	final ChatExtendMenu menu;

	/* package */ExtendMenuItem(ChatExtendMenu paramChatExtendMenu)
	{
		this.menu = paramChatExtendMenu;
	}
}
