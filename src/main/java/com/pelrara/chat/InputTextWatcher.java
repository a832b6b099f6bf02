/*
 * Swaps the input bar's more button and send button as the text field's content changes.
 */
package com.pelrara.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher
{
	final ChatInputOriginalMenu menu;

	/* package */InputTextWatcher(ChatInputOriginalMenu paramChatInputOriginalMenu)
	{
		this.menu = paramChatInputOriginalMenu;
	}

	public void afterTextChanged(Editable paramEditable)
	{
	}

	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
		// Whitespace is trimmed first, so a field holding only spaces still counts as empty and
		// keeps the more button. Typing "a" hides it and shows send. The field is read directly,
		// not from the callback arguments.
		if (TextUtils.isEmpty(this.menu.inputField.getText().toString().trim()))
		{
			this.menu.moreButton.setVisibility(View.VISIBLE);
			this.menu.sendButton.setVisibility(View.GONE);
		}
		else
		{
			this.menu.moreButton.setVisibility(View.GONE);
			this.menu.sendButton.setVisibility(View.VISIBLE);
		}
	}
}
