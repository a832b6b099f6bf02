package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Easemob chat SDK 2.x message (com.easemob.chat.EMMessage). A message is created by
 * the logged-in user (its sender) and sent with EMChatManager.sendMessage; the receiver gets a copy.
 */
public class EMMessage {
	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	/**
	 * This stub has four types only; the SDK's enum also has VIDEO, FILE and CMD.
	 */
	public enum Type {
		TXT, IMAGE, LOCATION, VOICE
	}

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

	public Direct direct = Direct.SEND;
	public Status status = Status.CREATE;
	public int progress;
	public boolean isAcked;
	public boolean isDelivered;
	boolean unread;
	boolean listened;
	int error;
	String from;
	String to;
	String msgId = String.valueOf(ids.incrementAndGet());
	long msgTime = System.currentTimeMillis();
	ChatType chatType = ChatType.Chat;
	final Type type;
	final MessageBody body;
	final Map<String, String> attributes;
	EMCallBack statusCallback;

	EMMessage(Type type, MessageBody body, String to, Map<String, String> attributes) {
		this.type = type;
		this.body = body;
		this.to = to;
		this.from = EMChatManager.getInstance().getCurrentUser();
		this.attributes = attributes;
	}

	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(Type.TXT, new TextMessageBody(text), to, new HashMap<String, String>());
	}

	public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
		return new EMMessage(Type.IMAGE, new ImageMessageBody(filePath), to, new HashMap<String, String>());
	}

	public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
		return new EMMessage(Type.VOICE, new VoiceMessageBody(filePath, length), to, new HashMap<String, String>());
	}

	/** The copy the receiver gets: same id, body, time and attributes, received and unread. */
	EMMessage receivedCopy() {
		EMMessage m = new EMMessage(type, body, to, new HashMap<String, String>(attributes));
		m.from = from;
		m.msgId = msgId;
		m.msgTime = msgTime;
		m.chatType = chatType;
		m.direct = Direct.RECEIVE;
		m.status = Status.SUCCESS;
		m.progress = 100;
		m.unread = true;
		return m;
	}

	public MessageBody getBody() {
		return body;
	}

	/**
	 * Attributes are strings only in this stub; the SDK's setAttribute also has boolean, int and
	 * JSON overloads.
	 */
	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value != null ? value : defaultValue;
	}

	/** "true" or "1" is true. */
	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		String value = attributes.get(key);
		return value != null ? "true".equals(value) || "1".equals(value) : defaultValue;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	/** Error code of the last failed send or download. */
	public int getError() {
		return error;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	public boolean isAcked() {
		return isAcked;
	}

	public boolean isListened() {
		return listened;
	}

	public void setListened(boolean listened) {
		this.listened = listened;
	}

	/** Hears the progress and result of sending (or of fetching the attachment of) this message. */
	public void setMessageStatusCallback(EMCallBack callback) {
		statusCallback = callback;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", status:" + status + "}";
	}
}
