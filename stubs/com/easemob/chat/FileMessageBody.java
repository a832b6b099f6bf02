package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x attachment body (com.easemob.chat.FileMessageBody). The stand-in
 * has no file server: sending "uploads" a file by making its remote URL the sender's local path, which
 * the receiver, in the same process, reads as it is.
 */
public abstract class FileMessageBody extends MessageBody {
	String localUrl;
	String remoteUrl;
	String secret = "";

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}
}
