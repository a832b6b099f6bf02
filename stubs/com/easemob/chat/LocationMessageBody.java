package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x location body (com.easemob.chat.LocationMessageBody). */
public class LocationMessageBody extends MessageBody {
	private final String address;

	LocationMessageBody(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
