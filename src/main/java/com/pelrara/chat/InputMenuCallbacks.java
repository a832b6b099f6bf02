/*
 * Forwards extend-button clicks and typed text from the input bar to the original input menu,
 * which shows its menu or sends the text.
 */
package com.pelrara.chat;

class InputMenuCallbacks implements ChatInputListener
{
	final ChatBottomInputMenu menu;

	/* package */InputMenuCallbacks(ChatBottomInputMenu paramChatBottomInputMenu)
	{
		this.menu = paramChatBottomInputMenu;
	}

	public void onExtendClick()
	{
		this.menu.originalMenu.showMenu();
	}

	public void onTextInput(CharSequence paramCharSequence)
	{
		this.menu.originalMenu.sendText(paramCharSequence);
	}
}
