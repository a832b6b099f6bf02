/*
 * Gives the one-line notification text for a message by delegating to ChatMessageFormatter.format,
 * so images, voice and location show as tags.
 */
package com.pelrara.chat.util;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.pelrara.chat.ChatMessageFormatter;

/**
 * Notification summary, as ChatMessageFormatter.format.
 */
public class MessageSummary {

	public static String getSummary(EMMessage message, Context context) {
		return ChatMessageFormatter.format(message, context);
	}
}
