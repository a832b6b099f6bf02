/*
 * Receives text to send and touches on the menu. onMenuTouch returns whether it consumed the
 * touch.
 */
package com.pelrara.chat;

import android.view.MotionEvent;
import android.view.View;

public abstract interface TextSendListener
{
	public abstract void onTextSend(String paramString);

	public abstract boolean onMenuTouch(View paramView, MotionEvent paramMotionEvent);
}
