package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x voice body (com.easemob.chat.VoiceMessageBody). */
public class VoiceMessageBody extends FileMessageBody {
	private final int length;

	VoiceMessageBody(String localUrl, int length) {
		this.localUrl = localUrl;
		this.length = length;
	}

	/** Seconds. */
	public int getLength() {
		return length;
	}
}
