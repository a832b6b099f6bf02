/*
 * Holds one conversation entry: a user's picture, id and sex, a message as styled text, a long
 * time, an unread count kept as a String, and a session type. Unlike the other beans here, its
 * fields are private, so access goes only through the getters and setters.
 */
package com.pelrara.bean;

import android.text.Spannable;

import java.io.Serializable;

public class MessageInfoBean implements Serializable {
	private static final long serialVersionUID = -2914598502094418391L;
	private String headPicture;
	private String userId;
	/**
	 * Spannable is an Android interface that does not extend Serializable. Serializing this bean
	 * therefore succeeds only when the stored object's class is itself serializable; otherwise
	 * writeObject throws NotSerializableException.
	 */
	private Spannable message;		
	private String sex;
	private long time;
	private String unreadMsg;
	private String type; // 会话类型
	
	@Override
	public String toString() {
		return "MessageInfoBean [headPicture=" + headPicture + ", name=" + userId
				+ ", message=" + message + ", sex=" + sex + ", time=" + time
				+ ", unreadMsg=" + unreadMsg + ", type=" + type + "]";
	}
	public String getHeadPicture() {
		return headPicture;
	}
	public Spannable getMessage() {
		return message;
	}
	public String getSex() {
		return sex;
	}
	
	public long getTime() {
		return time;
	}
	public String getType() {
		return type;
	}
	public String getUnreadMsg() {
		return unreadMsg;
	}
	public String getUserId() {
		return userId;
	}
	
	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}
	public void setMessage(Spannable message) {
		this.message = message;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUnreadMsg(String unreadMsg) {
		this.unreadMsg = unreadMsg;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
