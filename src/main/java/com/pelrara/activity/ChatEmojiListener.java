/*
 * Forwards a finished voice recording, as file path and length, from the recorder to the chat
 * activity reached through the owning input listener.
 */
package com.pelrara.activity;

import com.pelrara.chat.ChatCallback;

/**
 * 语音菜单回调
 * @extend {@link com.pelrara.chat.ChatCallback ChatCallback}
 */
class ChatEmojiListener implements ChatCallback {
	
	final ChatInputListener activity;
	
	ChatEmojiListener(ChatInputListener activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String filePath, int fileLength) {
		activity.activity.sendVoiceMessage(filePath, fileLength);
	}

}
