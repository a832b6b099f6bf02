/*
 * Runnable that, when run, passes its stored message to EMChatManager.asyncFetchMessage.
 */
package com.pelrara.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class FetchMessageTask implements Runnable {
	
	private final EMMessage message;
	
	FetchMessageTask(LoadPictureTask outer, EMMessage message) {
		this.message = message;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(message);
	}

}
