package com.pelrara.chat.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * Chat settings, copied into the chat SDK's options by BaseChatManager. The flags here are the
 * SDK's own defaults.
 */
public abstract class ChatConfig {

	protected Context context;

	public ChatConfig(Context context) {
		this.context = context;
	}

	/**
	 * The SDK runs only in this process: the app's main process.
	 */
	public String getAppProcessName() {
		return context.getPackageName();
	}

	public boolean isSandboxMode() {
		return false;
	}

	public boolean isValidUser(String userId) {
		return !TextUtils.isEmpty(userId);
	}

	public boolean isAcceptInvitationAlways() {
		return true;
	}

	public boolean isUseRoster() {
		return false;
	}

	public boolean isNotifyBySoundAndVibrate() {
		return true;
	}

	public boolean isNoticeBySound() {
		return true;
	}

	public boolean isNoticedByVibrate() {
		return true;
	}

	public boolean isUseSpeaker() {
		return true;
	}

	public boolean isRequireAck() {
		return false;
	}

	public boolean isRequireDeliveryAck() {
		return false;
	}
}
