package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK 2.x conversation (com.easemob.chat.EMConversation): the messages the
 * logged-in user exchanged with one peer (or group), oldest first. The stand-in keeps every message in
 * memory, so all are loaded and there is never more history to load.
 */
public class EMConversation {
	public enum EMConversationType {
		Chat, GroupChat
	}

	private final String userName;
	EMConversationType type = EMConversationType.Chat;
	final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());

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

	EMMessage find(String msgId) {
		synchronized (messages) {
			for (EMMessage m : messages) {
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

	public int getAllMsgCount() {
		return messages.size();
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
			for (EMMessage m : messages) {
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

	/** Everything is loaded already: no older message to add. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}

	public void markAllMessagesAsRead() {
		synchronized (messages) {
			for (EMMessage m : messages) {
				m.unread = false;
			}
		}
	}

	public boolean removeMessage(String msgId) {
		return messages.remove(find(msgId));
	}
}
