package com.easemob.chat;

import android.content.Context;

/** Stand-in for the Easemob chat SDK 2.x entry point (com.easemob.chat.EMChat): keeps the app context. */
public class EMChat {
	private static final EMChat instance = new EMChat();

	Context context;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setEnv(EMChatConfig.EMEnvMode env) {
	}

	public void setDebugMode(boolean debugMode) {
	}
}
