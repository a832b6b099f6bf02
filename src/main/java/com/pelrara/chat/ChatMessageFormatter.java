package com.pelrara.chat;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * One line for a message in the conversation list and notifications.
 */
public class ChatMessageFormatter {

	/**
	 * The text of a text message, otherwise the kind of message, e.g. "[图片]".
	 */
	public static String format(EMMessage message, Context context) {
		switch (message.getType()) {
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case LOCATION:
			return "[位置]";
		default:
			if (!(message.getBody() instanceof TextMessageBody)) {
				return "";
			}
			return ((TextMessageBody) message.getBody()).getMessage();
		}
	}

	public static class MessageSummary {

		public static String summarize(EMMessage message, Context context) {
			return format(message, context);
		}
	}
}
