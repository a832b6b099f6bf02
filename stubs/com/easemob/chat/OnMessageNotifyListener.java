package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x notification text provider (com.easemob.chat.OnMessageNotifyListener). */
public interface OnMessageNotifyListener {
	String onNewMessageNotify(EMMessage message);

	String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);

	String onSetNotificationTitle(EMMessage message);

	int onSetSmallIcon(EMMessage message);
}
