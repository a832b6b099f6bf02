package com.pelrara.chat;

import com.easemob.chat.EMMessage;

/**
 * Called by the message row listeners, and a false result from onBubbleClick makes the row refresh
 * its status.
 */
public abstract interface MessageActionCallback {
	/**
	 * 头像点击回调
	 * 
	 * @param userId
	 *            user id
	 */
	public abstract void onAvatarClick(String userId);

	/**
	 * 消息气泡点击回调
	 * 
	 * @param message
	 *            message
	 * @return return true to consume this event, false otherwise
	 */
	public abstract boolean onBubbleClick(EMMessage message);

	/**
	 * 消息气泡长按回调
	 * 
	 * @param message
	 *            message
	 */
	public abstract void onBubbleLongClick(EMMessage message);

	/**
	 * 消息重发回调
	 * 
	 * @param message
	 *            message
	 */
	public abstract void onResend(EMMessage message);
}
