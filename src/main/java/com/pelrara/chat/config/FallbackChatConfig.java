package com.pelrara.chat.config;

import android.content.Context;

/**
 * Default chat settings, used when the manager supplies none.
 */
public class FallbackChatConfig extends ChatConfig {

	public FallbackChatConfig(Context context) {
		super(context);
	}
}
