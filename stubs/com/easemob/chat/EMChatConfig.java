package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x config (com.easemob.chat.EMChatConfig): only its environment enum. */
public class EMChatConfig {
	public enum EMEnvMode {
		EMSandboxMode
	}
}
