package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK 2.x conversation (com.easemob.chat.EMConversation): the messages the
 * logged-in user exchanged with one peer (or group), oldest first. Those loaded are in messages; after a
 * login only the newest stay loaded (see EMChatManager.loadAllConversations), the older ones are kept in
 * stored, the device's database, until loadMoreMsgFromDB loads them.
 */
public class EMConversation {
	public enum EMConversationType {
		Chat, GroupChat
	}

	private final String userName;
	EMConversationType type = EMConversationType.Chat;
	final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());
	final List<EMMessage> stored = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	void add(EMMessage message) {
		synchronized (messages) {
			if (!messages.contains(message)) {
				if (message.chatType != EMMessage.ChatType.Chat) {
					type = EMConversationType.GroupChat;
				}
				messages.add(message);
			}
		}
	}

	/** Keeps the newest n messages loaded; the older ones go back to stored. */
	void keepLoaded(int n) {
		synchronized (messages) {
			while (messages.size() > n) {
				stored.add(messages.remove(0));
			}
		}
	}

	EMMessage find(String msgId) {
		synchronized (messages) {
			for (EMMessage m : all()) {
				if (m.msgId.equals(msgId)) {
					return m;
				}
			}
		}
		return null;
	}

	/** The live list of loaded messages, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	/** Stored and loaded, oldest first (callers hold the lock of messages). */
	private List<EMMessage> all() {
		List<EMMessage> all = new ArrayList<EMMessage>(stored);
		all.addAll(messages);
		return all;
	}

	/** Loaded and stored. */
	public int getAllMsgCount() {
		synchronized (messages) {
			return messages.size() + stored.size();
		}
	}

	public int getMsgCount() {
		return messages.size();
	}

	public EMMessage getLastMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}

	/** The message at that index, which counts as read from then on. */
	public EMMessage getMessage(int position) {
		EMMessage m = messages.get(position);
		m.unread = false;
		return m;
	}

	public EMConversationType getType() {
		return type;
	}

	public int getUnreadMsgCount() {
		int count = 0;
		synchronized (messages) {
			for (EMMessage m : all()) {
				if (m.unread) {
					count++;
				}
			}
		}
		return count;
	}

	public String getUserName() {
		return userName;
	}

	/** Loads up to pageSize stored messages, those just older than the loaded ones (startMsgId is the first loaded). */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		synchronized (messages) {
			List<EMMessage> page = new ArrayList<EMMessage>(stored.subList(Math.max(0, stored.size() - pageSize), stored.size()));
			stored.removeAll(page);
			messages.addAll(0, page);
			return page;
		}
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	public void markAllMessagesAsRead() {
		synchronized (messages) {
			for (EMMessage m : all()) {
				m.unread = false;
			}
		}
	}

	public boolean removeMessage(String msgId) {
		return messages.remove(find(msgId));
	}
}
