/*
 * Bridges the chat input menu to the chat activity. Typed text is sent as a text message, and menu
 * touches go to the voice recorder.
 */
package com.pelrara.activity;

import android.view.MotionEvent;
import android.view.View;

import com.pelrara.chat.TextSendListener;

/**
 * 输入菜单回调
 * @extend {@link com.pelrara.chat.TextSendListener TextSendListener}
 */
class ChatInputListener implements TextSendListener {
	
	final ChatActivity activity;
	
	ChatInputListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSend(String text) {
		activity.sendTextMessage(text);
	}

	@Override
	public boolean onMenuTouch(View v, MotionEvent event) {
		// A new voice callback is built on each touch, and the recorder's return value decides
		// whether the touch is consumed.
		return activity.voiceRecorder.handleRecordTouch(v, event, new ChatEmojiListener(this));
	}

}
