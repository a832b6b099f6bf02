package com.pelrara.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 触摸监听
 * @extend {@link android.view.View.OnTouchListener View.OnTouchListener}
 */
class ChatTouchListener implements OnTouchListener {
	
	final ChatActivity activity;
	
	ChatTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false so the touch still reaches the view after padding is applied and the input
	 * menus hidden.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.inputMenu.hideAllMenus();
		return false;
	}

}
