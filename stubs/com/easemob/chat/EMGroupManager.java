package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x group manager (com.easemob.chat.EMGroupManager); the stand-in has no groups. */
public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
