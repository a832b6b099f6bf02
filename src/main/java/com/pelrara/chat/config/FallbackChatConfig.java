package com.pelrara.chat.config;

import android.content.Context;

/**
 * 默认聊天设置, used when the manager supplies none.
 */
public class FallbackChatConfig extends ChatConfig {

	public FallbackChatConfig(Context context) {
		super(context);
	}
}
