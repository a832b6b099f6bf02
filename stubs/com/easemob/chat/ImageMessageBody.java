package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x image body (com.easemob.chat.ImageMessageBody). */
public class ImageMessageBody extends FileMessageBody {
	String thumbnailUrl;

	ImageMessageBody(String localUrl) {
		this.localUrl = localUrl;
	}

	/** Set on sending, like the remote URL (see FileMessageBody). */
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
