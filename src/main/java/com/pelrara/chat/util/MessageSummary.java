package com.pelrara.chat.util;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.pelrara.chat.ChatMessageFormatter;

/**
 * 通知摘要, as ChatMessageFormatter.format.
 */
public class MessageSummary {

	public static String getSummary(EMMessage message, Context context) {
		return ChatMessageFormatter.format(message, context);
	}
}
