/*
 * Passes touches on the input area to the original menu's listener.
 */
package com.pelrara.chat;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener
{
	final ChatInputOriginalMenu menu;

	/* package */InputTouchListener(ChatInputOriginalMenu paramChatInputOriginalMenu)
	{
		this.menu = paramChatInputOriginalMenu;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// With no listener the touch is not consumed, so the view's default handling still runs.
		if (this.menu.menuListener != null)
			return this.menu.menuListener.onTouchInput(paramView, paramMotionEvent);
		return false;
	}
}
