package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

/**
 * Stand-in for the Easemob chat SDK 2.x contact manager (com.easemob.chat.EMContactManager): the
 * logged-in user's blacklist, kept by EMChatManager. Messages from a blacklisted user do not reach the
 * user (the sender sees them sent). Contacts themselves live on the app's server.
 */
public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** both: the stand-in keeps one direction only (the app always passes false). */
	public void addUserToBlackList(String username, boolean both) throws EaseMobException {
		EMChatManager m = EMChatManager.getInstance();
		m.blacklist(m.loggedInUser()).add(username);
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		EMChatManager m = EMChatManager.getInstance();
		m.blacklist(m.loggedInUser()).remove(username);
	}
}
