/*
 * Receives requests to open the extend panel, and text to handle.
 */
package com.pelrara.chat;

public abstract interface ChatInputListener
{
	public abstract void onExtendClick();

	public abstract void onTextInput(CharSequence paramCharSequence);
}
