package com.pelrara.chat.config;

import android.content.Context;

/**
 * The app's chat settings: friends are added through the app's own contacts, and chat rows send
 * read acks and show the delivered state.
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
