package com.pelrara.chat.config;

import android.content.Context;

/**
 * 应用聊天设置: friends are added through the app's own contacts, and chat rows send read acks
 * and show the delivered state.
 */
public class AppChatConfig extends ChatConfig {

	public AppChatConfig(Context context) {
		super(context);
	}

	@Override
	public boolean isAcceptInvitationAlways() {
		return false;
	}

	@Override
	public boolean isRequireAck() {
		return true;
	}

	@Override
	public boolean isRequireDeliveryAck() {
		return true;
	}
}
